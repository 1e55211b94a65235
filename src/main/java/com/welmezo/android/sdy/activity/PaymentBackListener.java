/*
 * Click listener that finishes the payment activity given to its constructor when the attached
 * view is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PaymentBackListener implements View.OnClickListener {
	final PropertyPaymentActivity activity;

	PaymentBackListener(PropertyPaymentActivity paymentactivity) {
		super();
		activity = paymentactivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
