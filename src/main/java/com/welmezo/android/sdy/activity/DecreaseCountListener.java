/*
 * Minus button handler for a product row: the view's tag holds the cart key, the count drops by
 * one, and at zero the item leaves both cartGoods and this merchant's Cart.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

final class DecreaseCountListener implements View.OnClickListener {
	final ShoppingProductSdymallActivity$ProductAdapter adapter;
	DecreaseCountListener(final ShoppingProductSdymallActivity$ProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		String cartKey = v.getTag().toString();
		int orgCount = ((GoodsInfo)adapter.activity.cartGoods.get(cartKey)).goods.goodsCnt;
		int newCount = orgCount - 1;
		// For example, count 3 becomes 2 and is stored; count 1 becomes 0, so the else branch
		// removes the entry instead.
		if(newCount > 0) {
			((GoodsInfo)adapter.activity.cartGoods.get(cartKey)).goods.goodsCnt = newCount;
		} else {
			adapter.activity.cartGoods.remove(cartKey);
			
			adapter.activity.cartsByMerchant.get(adapter.activity.merchantInfo.merchant.merchantCode).goodsMap.remove(cartKey);
			// A merchant Cart left with no goods is removed, so cartsByMerchant keeps no empty
			// carts.
			if(adapter.activity.cartsByMerchant.get(adapter.activity.merchantInfo.merchant.merchantCode).goodsMap.size() == 0) {
				adapter.activity.cartsByMerchant.remove(adapter.activity.merchantInfo.merchant.merchantCode);
			}
		}
		
		// Both paths then refresh the totals and redraw the rows.
		adapter.activity.updateCartSummary();
		adapter.activity.productAdapter.notifyDataSetChanged();
	}
	
}
