/*
 * Closes the payment confirmation screen when its back control is clicked by finishing the
 * activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ConfirmPayBackListener implements View.OnClickListener {

	final ConfirmPayActivity activity;

	ConfirmPayBackListener(ConfirmPayActivity confirmPayActivity) {
		this.activity = confirmPayActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
