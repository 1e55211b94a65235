/*
 * Plus button handler that raises one cart item's count by one unless the result would exceed the
 * number parsed from goodsCount or 999.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

final class IncreaseCountListener implements View.OnClickListener {
	final ShoppingProductSdymallActivity$ProductAdapter adapter;
	IncreaseCountListener(final ShoppingProductSdymallActivity$ProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		String cartKey = v.getTag().toString();
		int orgCount = ((GoodsInfo)adapter.activity.cartGoods.get(cartKey)).goods.goodsCnt;
		int newCount = orgCount + 1;
		// For example, goodsCount 5 with count 5 gives 6, which is over 5, so nothing changes.
		if (newCount > Integer.parseInt(adapter.activity.cartGoods.get(cartKey).goods.goodsCount)) {
			return;
		}
		// The 999 cap holds even when goodsCount is larger.
		if (newCount > 999) {
			return;
		}
		
		((GoodsInfo)adapter.activity.cartGoods.get(cartKey)).goods.goodsCnt = newCount;
		
		adapter.activity.updateCartSummary();
		adapter.activity.productAdapter.notifyDataSetChanged();
	}
	
}
