/*
 * Shows a tip next to the clicked view saying online payment is available, through the activity's
 * showTip helper.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class OnlinePayClickListener implements View.OnClickListener {

	final ShoppingSellerActivity$ShoppingSellerAdapter adapter;

	OnlinePayClickListener(ShoppingSellerActivity$ShoppingSellerAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		ShoppingSellerActivity.showTip(adapter.activity, v, "可在线支付");
	}
}
