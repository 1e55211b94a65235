/*
 * Opens the confirm-pay screen for the order shown in the bill detail, passing its orderId as
 * orderid and its actAmt as price. It then finishes the detail screen so that back does not return
 * to it.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ConfirmPayClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillDetailActivity activity;
	
	ConfirmPayClickListener(TakeawayBillDetailActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ConfirmPayActivity.class);
		intent.putExtra("orderid", activity.order.orderId);
		intent.putExtra("price", activity.order.actAmt);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
