/*
 * Opens a quantity dialog for the tapped cart item and records its position in the activity's
 * selectedGroup and selectedChild, so CountDialogDismissListener later writes the chosen number
 * back to the same entry. The stock figure passed to the dialog comes from the matching property
 * entry, or from the goods itself when its property id is the string "null".
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;

import org.apache.commons.lang3.StringUtils;

class GoodsCountClickListener implements View.OnClickListener {
   final CartExpandableAdapter adapter;

   GoodsCountClickListener(CartExpandableAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      String[] position=view.getTag().toString().split(";");
      adapter.activity.selectedGroup=Integer.parseInt(position[0]);
      adapter.activity.selectedChild=Integer.parseInt(position[1]);
      GoodsInfo goodsInfo=adapter.activity.goodsGroups[adapter.activity.selectedGroup][adapter.activity.selectedChild];
      // count starts at 1 and stays 1 if the property id matches no goodsPropList entry.
      int count=1;
      if(!StringUtils.equals("null",goodsInfo.goods.goodsPropId)){
         for(int i=0;i<goodsInfo.goodsPropList.size();i++){
            if(StringUtils.equals(goodsInfo.goods.goodsPropId,goodsInfo.goodsPropList.get(i).goodsPropId)){
               count=Integer.parseInt(goodsInfo.goodsPropList.get(i).goodsCount);
               break;
            }
         }
      }else{
         count=Integer.parseInt(goodsInfo.goods.goodsCount);
      }
      // The dialog is kept on the activity because the dismiss listener reads getCount from
      // activity.countDialog.
      adapter.activity.countDialog=new LoadingDialog(adapter.activity,1,count,adapter.activity.goodsGroups[adapter.activity.selectedGroup][adapter.activity.selectedChild].goods.goodsCnt);
      adapter.activity.countDialog.setOnDismissListener(new CountDialogDismissListener(this));
      adapter.activity.countDialog.show();
   }
}
