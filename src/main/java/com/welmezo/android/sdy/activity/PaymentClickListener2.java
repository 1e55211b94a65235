/*
 * Passes the whole order object from the bill detail to the payment confirm screen as the order
 * extra, then finishes the detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class PaymentClickListener2
		implements android.view.View.OnClickListener {

	final TakeawayBillDetailActivity activity;
	
	PaymentClickListener2(TakeawayBillDetailActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PaymentConfirmActivity.class);
		intent.putExtra("order", activity.order);
		activity.startActivity(intent);
		this.activity.finish();
	}
	
}
