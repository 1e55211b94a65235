/*
 * Removes one from the tagged cart item's count. At zero, it drops the item from the screen's
 * cartGoodsMap and from the current merchant's entry in cartMap, then refreshes the total and the
 * list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$ProductAdapter;

/** 订单项数量降低监听器 */
class ProductDecreaseListener implements OnClickListener {

    final TakeawayProductActivity$ProductAdapter adapter;
    
    ProductDecreaseListener(TakeawayProductActivity$ProductAdapter adapter){
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        String key = v.getTag().toString();
        int quantity = adapter.activity.cartGoodsMap.get(key).goods.goodsCnt;
        quantity--;
        if (quantity > 0) {
            adapter.activity.cartGoodsMap.get(key).goods.goodsCnt = quantity;
        } else {
            adapter.activity.cartGoodsMap.remove(key);
            // The merchant's entry in cartMap must exist here. Both maps are updated so a removed
            // item is gone from each.
            adapter.activity.cartMap.get(adapter.activity.merchantInfo.merchant.merchantCode).goodsMap.remove(key);
            // A merchant left with no goods is removed from cartMap. For example, count 1 on its
            // only item gives quantity 0, which empties that merchant's goodsMap and drops the
            // merchant.
            if (adapter.activity.cartMap.get(adapter.activity.merchantInfo.merchant.merchantCode).goodsMap.size()==0){
                adapter.activity.cartMap.remove(adapter.activity.merchantInfo.merchant.merchantCode);
            }
        }
        adapter.activity.refreshTotal();
        adapter.activity.productAdapter.notifyDataSetChanged();
    }

}
