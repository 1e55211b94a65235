/*
 * Closes the password entry screen from its back arrow without trying to log in.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InputPwdBackClickListener implements View.OnClickListener {
	final InputPwdActivity activity;

	InputPwdBackClickListener(InputPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
