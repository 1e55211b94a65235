/*
 * Shows a tip with the freight amount stored in the clicked view's tag, for example tag 5 gives
 * 运费5元, so the tag must be set.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FreightClickListener implements View.OnClickListener {

	final ShoppingSellerActivity$ShoppingSellerAdapter adapter;

	FreightClickListener(ShoppingSellerActivity$ShoppingSellerAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		String amount = v.getTag().toString();
		ShoppingSellerActivity.showTip(adapter.activity, v, "运费" + amount + "元");
	}
}
