/*
 * Closes the payment confirmation screen when the attached view is clicked, by finishing its
 * activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener6 implements View.OnClickListener {
	final PaymentConfirmActivity activity;

	FinishClickListener6(PaymentConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
