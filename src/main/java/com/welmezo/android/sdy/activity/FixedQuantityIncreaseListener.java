/*
 * Adds one to the tagged cart item's count, refuses to go past this listener's maxQuantity or 999,
 * then refreshes the total and the list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$ProductAdapter;

/** 定额数量增加监听器 */
class FixedQuantityIncreaseListener implements OnClickListener {

    final TakeawayProductActivity$ProductAdapter adapter;
    final int maxQuantity;
    
    FixedQuantityIncreaseListener(TakeawayProductActivity$ProductAdapter adapter,int maxQuantity){
        this.adapter = adapter;
        this.maxQuantity = maxQuantity;
    }
    
    @Override
    public void onClick(View v) {
        String key = v.getTag().toString();
        int quantity = adapter.activity.cartGoodsMap.get(key).goods.goodsCnt;
        quantity++;
        // The check comes before the write, so at the limit a click does nothing. For example,
        // with maxQuantity 5 and count 5, quantity becomes 6 and the method returns.
        if (quantity > maxQuantity || quantity>999){
            return;
        }
        adapter.activity.cartGoodsMap.get(key).goods.goodsCnt = quantity;
        adapter.activity.refreshTotal();
        adapter.activity.productAdapter.notifyDataSetChanged();
    }

}
