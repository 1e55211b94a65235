/*
 * Click listener that starts the property repair screen from the payment activity and then
 * finishes the payment activity, so Back does not return to it.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class PaymentToRepairListener implements View.OnClickListener {
	final PropertyPaymentActivity activity;

	PaymentToRepairListener(PropertyPaymentActivity paymentactivity) {
		super();
		activity = paymentactivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, PropertyRepairActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
