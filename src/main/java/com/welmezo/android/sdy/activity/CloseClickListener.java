/*
 * Closes the second send-express screen, hiding the soft keyboard first so it does not stay up
 * after the activity finishes.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	private final SendExpressSecondActivity activity;

	CloseClickListener(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
