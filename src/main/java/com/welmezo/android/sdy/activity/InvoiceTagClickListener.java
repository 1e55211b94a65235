/*
 * Shows a fixed invoice-available popup on the tapped invoice icon of a seller row, through the
 * adapter's activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InvoiceTagClickListener implements View.OnClickListener
{
	TakeawaySellerActivity$ShoppingSellerAdapter adapter;
	InvoiceTagClickListener(TakeawaySellerActivity$ShoppingSellerAdapter shoppingSellerAdapter)
	{
		adapter = shoppingSellerAdapter;
	}

	@Override
	public void onClick(View view) {
		TakeawaySellerActivity.showPopup(adapter.activity, view, "可开发票");
	}
}
