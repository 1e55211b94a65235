/*
 * Shows a free-shipping threshold tip beside the clicked view, reading the amount from the view's
 * tag; e.g. tag 30 yields 满30元,免运费.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FullReductionClickListener implements View.OnClickListener {

	final ShoppingSellerActivity$ShoppingSellerAdapter adapter;

	FullReductionClickListener(ShoppingSellerActivity$ShoppingSellerAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		String amount = v.getTag().toString();
		ShoppingSellerActivity.showTip(adapter.activity, v, "满" + amount + "元,免运费");
	}
}
