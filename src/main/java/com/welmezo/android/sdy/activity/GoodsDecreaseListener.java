/*
 * Lowers a cart row's quantity by one. When the quantity would reach zero it removes the row
 * instead: from the merchant's goodsMap, under the key goodsCode + "&" + goodsPropId, such as
 * "A1&null" for goods without spec. An in-place decrease only refreshes, while a removal edits
 * carts and calls reloadCart so everything is rebuilt from it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.MerchantInfo;

class GoodsDecreaseListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    GoodsDecreaseListener(final ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String[] tmp = v.getTag().toString().split(";");
        int groupPosition = Integer.parseInt(tmp[0]);
        int childPosition = Integer.parseInt(tmp[1]);
        // A goodsCnt of 0 or less gives dec below zero, which matches neither branch, so the click
        // does nothing.
        int dec = adapter.activity.goodsMatrix[groupPosition][childPosition].goods.goodsCnt - 1;
        if (dec > 0) {
            adapter.activity.goodsMatrix[groupPosition][childPosition].goods.goodsCnt = dec;
            adapter.activity.adapter.notifyDataSetChanged();
            adapter.activity.updateSummary();
        } else if (dec == 0) {
            // Removing the last goods of a merchant drops the whole merchant cart
            if (adapter.activity.goodsMatrix[groupPosition].length > 1) {
                ((Cart) adapter.activity.carts.get(((MerchantInfo) adapter.activity.merchants.get(groupPosition)).merchant.merchantCode)).goodsMap.
                        remove(adapter.activity.goodsMatrix[groupPosition][childPosition].goods.goodsCode + "&" + adapter.activity.goodsMatrix[groupPosition][childPosition].goods.goodsPropId);
            } else {
                // The merchant's only goods leads to removing the merchant key from carts, instead
                // of leaving an empty goodsMap behind.
                adapter.activity.carts.remove(((MerchantInfo) adapter.activity.merchants.get(groupPosition)).merchant.merchantCode);
            }
            // reloadCart runs after either removal so the merchants and goodsMatrix built from
            // carts match again.
            adapter.activity.reloadCart();
        }
    }
}
