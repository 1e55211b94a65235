/*
 * Sends one bill row's order straight to PaymentConfirmActivity, without looking at selection or
 * merging.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ItemDetailClickListener implements View.OnClickListener {

	private final ShoppingBillAdapter adapter;

	ItemDetailClickListener(ShoppingBillAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The row index comes from the view tag, which the adapter must set to an Integer.
		int index = (Integer) v.getTag();
		Intent i = new Intent(adapter.activity, PaymentConfirmActivity.class);
		i.putExtra("order", adapter.activity.orders.get(index).order);
		adapter.activity.startActivity(i);
	}

}
