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
        int quantity = adapter.activity.goodsMap.get(key).goods.goodsCnt;
        quantity--;
        if (quantity > 0) {
            adapter.activity.goodsMap.get(key).goods.goodsCnt = quantity;
        } else {
            adapter.activity.goodsMap.remove(key);
            adapter.activity.cartMap.get(adapter.activity.data.merchant.merchantCode).goods.remove(key);
            if (adapter.activity.cartMap.get(adapter.activity.data.merchant.merchantCode).goods.size()==0){
                adapter.activity.cartMap.remove(adapter.activity.data.merchant.merchantCode);
            }
        }
        adapter.activity.refreshTotal();
        adapter.activity.listAdapter.notifyDataSetChanged();
    }

}
