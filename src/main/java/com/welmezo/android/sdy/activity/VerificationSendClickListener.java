/*
 * Each tap starts a new VerificationSmsThread bound to the verification screen, so the SMS request
 * runs off the UI thread.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class VerificationSendClickListener implements View.OnClickListener {

	final GetVerificationActivity activity;

	VerificationSendClickListener(GetVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new VerificationSmsThread(activity).start();
	}
}
