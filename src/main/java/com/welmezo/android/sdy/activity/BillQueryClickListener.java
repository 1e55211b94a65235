/*
 * Opens BillQueryActivity with type "G", the same order type that LoadOrdersThread queries for the
 * shopping bill.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class BillQueryClickListener implements View.OnClickListener {

	private final ShoppingBillActivity activity;

	BillQueryClickListener(ShoppingBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, BillQueryActivity.class);
		i.putExtra("type", "G");
		activity.startActivity(i);
	}
}
