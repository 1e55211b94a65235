/*
 * Opens the evaluation screen for the order in the bill detail, passing only its orderid, and
 * finishes the detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class EvaluationClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillDetailActivity activity;
	
	EvaluationClickListener(TakeawayBillDetailActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PayEvaluationActivity.class);
		intent.putExtra("orderid", activity.order.orderId);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
