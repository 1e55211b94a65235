/*
 * Plus button handler that raises one cart item's count by one, bounded by the maxCount given at
 * construction and by 999.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

final class IncreaseCountWithMaxListener implements View.OnClickListener {
	final ShoppingProductSdymallActivity$ProductAdapter adapter;
	final int maxCount;
	IncreaseCountWithMaxListener(final ShoppingProductSdymallActivity$ProductAdapter adapter, final int maxCount) {
		this.adapter = adapter;
		this.maxCount = maxCount;
	}
	
	@Override
	public void onClick(View v) {
		String cartKey = v.getTag().toString();
		int orgCount = ((GoodsInfo)adapter.activity.cartGoods.get(cartKey)).goods.goodsCnt;
		int newCount = orgCount + 1;
		// For example, maxCount 3 with count 3 gives 4, which is over 3, so the count stays at 3.
		if (newCount > maxCount) {
			return;
		}
		// The 999 cap applies even when maxCount is larger.
		if (newCount > 999) {
			return;
		}
		
		((GoodsInfo)adapter.activity.cartGoods.get(cartKey)).goods.goodsCnt = newCount;
		
		// Only a count that was actually changed reaches the refresh.
		adapter.activity.updateCartSummary();
		adapter.activity.productAdapter.notifyDataSetChanged();
	}
}
