/*
 * Minus button handler that lowers an item's count by one in both the merchant cart and
 * selectedGoodsMap. When the count would reach zero, it removes the item from both maps and drops
 * the merchant's cart once that cart holds no goods.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ProductDecreaseClickListener implements View.OnClickListener {

    final LunchProductActivity$ProductAdapter adapter;

    ProductDecreaseClickListener(LunchProductActivity$ProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        String key = v.getTag().toString();
        // Example: goodsCnt 1 gives quantity 0, so the item is removed instead of being stored
        // with count 0. The tag must be a key in both selectedGoodsMap and the current merchant's
        // cart.
        int quantity = adapter.outer.selectedGoodsMap.get(key).goods.goodsCnt - 1;
        if(quantity > 0) {
            adapter.outer.cartMap.get(adapter.outer.merchantInfo.merchant.merchantCode).goodsMap.get(key).goods.goodsCnt = quantity;
            adapter.outer.selectedGoodsMap.get(key).goods.goodsCnt = quantity;
        } else {
            adapter.outer.selectedGoodsMap.remove(key);
            adapter.outer.cartMap.get(adapter.outer.merchantInfo.merchant.merchantCode).goodsMap.remove(key);
            if(adapter.outer.cartMap.get(adapter.outer.merchantInfo.merchant.merchantCode).goodsMap.size() == 0) {
                adapter.outer.cartMap.remove(adapter.outer.merchantInfo.merchant.merchantCode);
            }
        }
        adapter.outer.removeEmptyGoods();
        adapter.outer.updateCartSummary();
        adapter.outer.productAdapter.notifyDataSetChanged();
    }
}
