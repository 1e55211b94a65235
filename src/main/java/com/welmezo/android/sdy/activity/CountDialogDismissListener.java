/*
 * Applies the number chosen in the quantity dialog after it closes, writing it into the goods
 * entry at the activity's selectedGroup and selectedChild, then refreshing the cart list and
 * total.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CountDialogDismissListener implements DialogInterface.OnDismissListener {
   final GoodsCountClickListener countListener;

   CountDialogDismissListener(GoodsCountClickListener countListener) {
      this.countListener = countListener;
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      int number=countListener.adapter.activity.countDialog.getCount();
      // If getCount returns -1, the quantity is left unchanged and no refresh or total update
      // happens.
      if(number!=-1){
         countListener.adapter.activity.goodsGroups[countListener.adapter.activity.selectedGroup][countListener.adapter.activity.selectedChild].goods.goodsCnt=number;
         countListener.adapter.activity.cartAdapter.notifyDataSetChanged();
         countListener.adapter.activity.updateTotal();
      }
   }
}
