/*
 * On click, opens a quantity dialog for the cart item whose goods code is the clicked view's tag.
 * The dialog is capped by this listener's fixed quantity and starts at the item's current count.
 * FixedQuantityDismissListener2 writes the chosen count back when the dialog closes.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$ProductAdapter;
import com.welmezo.android.sdy.dialog.LoadingDialog;

/** 定额数量选择监听器 */
class FixedQuantityClickListener implements OnClickListener {

    final TakeawayProductActivity$ProductAdapter adapter;
    final int quantity;
    
    FixedQuantityClickListener(TakeawayProductActivity$ProductAdapter adapter,int quantity){
        this.adapter = adapter;
        this.quantity = quantity;
    }
    
    @Override
    public void onClick(View v) {
        String key = v.getTag().toString();
        // The code is kept on the activity because the dismiss listener reads it from there, not
        // from this view.
        adapter.activity.selectedGoodsCode = key;
        int selectedQuantity = adapter.activity.cartGoodsMap.get(key).goods.goodsCnt;
        // The dialog is stored on the activity so the dismiss listener can call getCount on it.
        adapter.activity.quantityDialog = new LoadingDialog(adapter.activity,1,
                quantity,selectedQuantity);
        adapter.activity.quantityDialog.setOnDismissListener(new FixedQuantityDismissListener2(this));
        adapter.activity.quantityDialog.show();
    }

}
