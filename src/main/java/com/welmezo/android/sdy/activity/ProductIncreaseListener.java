/*
 * Adds one to the tagged cart item's count, limited by the item's goodsCount parsed as an int and
 * by 999, then refreshes the total and the list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$ProductAdapter;

/** 订单项数量增加监听器 */
class ProductIncreaseListener implements OnClickListener {

    final TakeawayProductActivity$ProductAdapter adapter;
    
    ProductIncreaseListener(TakeawayProductActivity$ProductAdapter adapter){
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        String key = v.getTag().toString();
        int quantity = adapter.activity.cartGoodsMap.get(key).goods.goodsCnt;
        quantity++;
        // goodsCount is a string and must parse as an integer, or parseInt throws. With goodsCount
        // "3" and count 3, quantity becomes 4 and the click is ignored.
        if (quantity > Integer.parseInt(adapter.activity.cartGoodsMap.get(key).goods.goodsCount) || quantity>999){
            return;
        }
        adapter.activity.cartGoodsMap.get(key).goods.goodsCnt = quantity;
        adapter.activity.refreshTotal();
        adapter.activity.productAdapter.notifyDataSetChanged();
    }

}
