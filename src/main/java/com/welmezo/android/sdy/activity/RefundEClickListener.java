/*
 * Opens the refund screen for the order in the bill detail with type E, the same extras the query
 * list's action 4 sends, and finishes the detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class RefundEClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillDetailActivity activity;
	
	RefundEClickListener(TakeawayBillDetailActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TakeawayRefundActivity.class);
		intent.putExtra("orderid", activity.order.orderId);
		intent.putExtra("type", "E");
		activity.startActivity(intent);
		activity.finish();
	}
	
}
