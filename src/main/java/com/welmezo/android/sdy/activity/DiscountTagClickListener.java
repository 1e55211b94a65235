/*
 * Shows a fixed has-discount popup on the tapped discount icon of a seller row, using the
 * adapter's activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class DiscountTagClickListener implements View.OnClickListener
{
	TakeawaySellerActivity$ShoppingSellerAdapter adapter;
	DiscountTagClickListener(TakeawaySellerActivity$ShoppingSellerAdapter shoppingSellerAdapter)
	{
		adapter = shoppingSellerAdapter;
	}

	@Override
	public void onClick(View view) {
		TakeawaySellerActivity.showPopup(adapter.activity, view, "有优惠活动");
	}
}
