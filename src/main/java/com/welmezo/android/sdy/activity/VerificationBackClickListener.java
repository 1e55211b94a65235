/*
 * Finishes GetVerificationActivity when its back control is clicked, without touching any field of
 * the activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class VerificationBackClickListener implements View.OnClickListener {

	final GetVerificationActivity activity;

	VerificationBackClickListener(GetVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
