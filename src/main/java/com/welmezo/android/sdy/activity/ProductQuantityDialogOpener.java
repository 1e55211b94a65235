/*
 * Opens a LoadingDialog count picker for the tapped item, built with its stock parsed from
 * goodsCount and its current count, and pairs it with ProductCountPickerDismissListener. The key
 * is stored in activity.cartKey first so the dismiss listener can find the item. A non-integer
 * goodsCount throws before any dialog appears.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.dialog.LoadingDialog;

class ProductQuantityDialogOpener implements View.OnClickListener {

    final LunchProductActivity$ProductAdapter adapter;

    ProductQuantityDialogOpener(LunchProductActivity$ProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        String key = v.getTag().toString();
        adapter.outer.cartKey = key;
        int quantity = adapter.outer.selectedGoodsMap.get(key).goods.goodsCnt;
        adapter.outer.loadingDialog = new LoadingDialog(adapter.outer, 1, Integer.parseInt(adapter.outer.selectedGoodsMap.get(key).goods.goodsCount), quantity);
        adapter.outer.loadingDialog.setOnDismissListener(new ProductCountPickerDismissListener(this));
        adapter.outer.loadingDialog.show();
    }

}
