/*
 * Writes the count chosen in the product quantity dialog back to the cart item named by
 * selectedGoodsCode, then refreshes the total and the list.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class QuantityDialogDismissListener2 implements OnDismissListener{

    final ProductQuantityClickListener owner;
    
    QuantityDialogDismissListener2(ProductQuantityClickListener owner){
        this.owner = owner;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        int value = owner.adapter.activity.quantityDialog.getCount();// 获取当前值
        // -1 from getCount means there is no value to apply, so the cart stays as it was.
        if (value != -1) {
            owner.adapter.activity.cartGoodsMap.get(owner.adapter.activity.selectedGoodsCode).goods.goodsCnt = value;
            owner.adapter.activity.refreshTotal();
            owner.adapter.activity.productAdapter.notifyDataSetChanged();
        }   
    }

}
