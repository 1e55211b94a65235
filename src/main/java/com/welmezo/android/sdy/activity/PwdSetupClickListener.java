package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens PaymentPwdSetupActivity from the payment screen when clicked; the payment activity is not
 * finished, so it stays beneath.
 */
class PwdSetupClickListener implements View.OnClickListener {

	final PaymentSelectActivity activity;
	
	PwdSetupClickListener(PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PaymentPwdSetupActivity.class);
		activity.startActivity(intent);
	}
}
