/*
 * Back button handler that finishes the sent-express detail screen and returns to the screen that
 * started it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SendedDetailBackListener implements View.OnClickListener {

	private final SendedExpressDetailActivity activity;

	SendedDetailBackListener(SendedExpressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
