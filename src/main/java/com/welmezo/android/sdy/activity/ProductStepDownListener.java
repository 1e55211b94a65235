/*
 * Lowers the tagged cart item's count by one, or removes the item once the count would reach zero.
 * Removal clears it from the screen's cart and from the merchant's cart entry; the total and the
 * list are then refreshed.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$ProductAdapter;

/** 订单项数量减少监听器 */
class ProductStepDownListener implements OnClickListener {

    final TakeawayProductActivity$ProductAdapter adapter;
    
    ProductStepDownListener(TakeawayProductActivity$ProductAdapter adapter){
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        String key = v.getTag().toString();
        int quantity = adapter.activity.cartGoodsMap.get(key).goods.goodsCnt - 1;
        // With count 1 the new value is 0, so the item is removed rather than stored as zero.
        if (quantity <= 0) {
            adapter.activity.cartGoodsMap.remove(key);
            adapter.activity.cartMap.get(adapter.activity.merchantInfo.merchant.merchantCode).goodsMap.remove(key);
            // The merchant is dropped from cartMap when its last item goes, so no empty cart entry
            // is kept.
            if (adapter.activity.cartMap.get(adapter.activity.merchantInfo.merchant.merchantCode).goodsMap.size()==0){
                adapter.activity.cartMap.remove(adapter.activity.merchantInfo.merchant.merchantCode);
            }
        }else{
            adapter.activity.cartGoodsMap.get(key).goods.goodsCnt = quantity;
        }
        adapter.activity.refreshTotal();
        adapter.activity.productAdapter.notifyDataSetChanged();
    }

}
