/*
 * Closes the registration screen by finishing RegistrationActivity when its back control is
 * clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RegistrationBackListener implements View.OnClickListener {
	final RegistrationActivity activity;

	RegistrationBackListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
