/*
 * Opens registration with the "userid" extra set to whatever is in the phone field, trimmed but
 * not checked.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InputPhoneRegisterClickListener implements View.OnClickListener {
	final InputPhoneActivity activity;

	InputPhoneRegisterClickListener(InputPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegistrationActivity.class);
		intent.putExtra("userid", activity.phoneInput.getEditableText().toString().trim());
		activity.startActivity(intent);
	}
}
