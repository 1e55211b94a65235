/*
 * Opens a quantity dialog for the tagged cart item, bounded by its parsed goodsCount and starting
 * at its current count. QuantityDialogDismissListener2 applies the chosen value when the dialog
 * closes.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$ProductAdapter;
import com.welmezo.android.sdy.dialog.LoadingDialog;

/** 订单数量点击监听器 */
class ProductQuantityClickListener implements OnClickListener {

    final TakeawayProductActivity$ProductAdapter adapter;
    
    ProductQuantityClickListener(TakeawayProductActivity$ProductAdapter adapter){
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        String key = v.getTag().toString();
        // Saved on the activity so the dismiss listener knows which item to update.
        adapter.activity.selectedGoodsCode = key;
        int quantity = adapter.activity.cartGoodsMap.get(key).goods.goodsCnt;
        // The dialog is kept on the activity because the dismiss listener reads getCount from that
        // field.
        adapter.activity.quantityDialog = new LoadingDialog(adapter.activity,1,
                Integer.parseInt(adapter.activity.cartGoodsMap.get(key).goods.goodsCount),quantity);
        adapter.activity.quantityDialog.setOnDismissListener(new QuantityDialogDismissListener2(this));
        adapter.activity.quantityDialog.show();
    }

}
