/*
 * Shows a fixed online-payment popup on the tapped online-pay icon of a seller row, through the
 * adapter's activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class OnlinePayTagClickListener implements View.OnClickListener
{
	TakeawaySellerActivity$ShoppingSellerAdapter adapter;
	OnlinePayTagClickListener(TakeawaySellerActivity$ShoppingSellerAdapter shoppingSellerAdapter)
	{
		adapter = shoppingSellerAdapter;
	}

	@Override
	public void onClick(View view) {
		TakeawaySellerActivity.showPopup(adapter.activity, view, "可在线支付");
	}
}
