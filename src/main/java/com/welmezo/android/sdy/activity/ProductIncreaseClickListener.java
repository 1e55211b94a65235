/*
 * Plus button handler that raises an item's count by one in both the merchant cart and
 * selectedGoodsMap, then refreshes the summary and the list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ProductIncreaseClickListener implements View.OnClickListener {

    final LunchProductActivity$ProductAdapter adapter;

    ProductIncreaseClickListener(LunchProductActivity$ProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        String key = v.getTag().toString();
        int quantity = adapter.outer.selectedGoodsMap.get(key).goods.goodsCnt + 1;
        // Limited by stock and by the single-purchase maximum of 999
        if(quantity <= Integer.parseInt(adapter.outer.selectedGoodsMap.get(key).goods.goodsCount) && quantity <= 999) {
            adapter.outer.cartMap.get(adapter.outer.merchantInfo.merchant.merchantCode).goodsMap.get(key).goods.goodsCnt = quantity;
            adapter.outer.selectedGoodsMap.get(key).goods.goodsCnt = quantity;
            adapter.outer.updateCartSummary();
            adapter.outer.productAdapter.notifyDataSetChanged();
        }
    }

}
