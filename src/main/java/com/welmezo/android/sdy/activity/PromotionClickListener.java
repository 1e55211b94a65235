/*
 * Shows a tip next to the clicked view saying the merchant has a promotion, through showTip on the
 * adapter's activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PromotionClickListener implements View.OnClickListener {

	final ShoppingSellerActivity$ShoppingSellerAdapter adapter;

	PromotionClickListener(ShoppingSellerActivity$ShoppingSellerAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		ShoppingSellerActivity.showTip(adapter.activity, v, "有优惠活动");
	}
}
