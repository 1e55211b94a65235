/*
 * Shows a tip next to the clicked view saying an invoice can be issued, through the activity's
 * shared showTip helper.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InvoiceClickListener implements View.OnClickListener {

	final ShoppingSellerActivity$ShoppingSellerAdapter adapter;

	InvoiceClickListener(ShoppingSellerActivity$ShoppingSellerAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		ShoppingSellerActivity.showTip(adapter.activity, v, "可开发票");
	}
}
