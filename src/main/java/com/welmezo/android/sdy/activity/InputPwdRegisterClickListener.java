/*
 * Opens RegistrationActivity, passing activity.userId under the extra key "userid". The password
 * screen is not finished and stays underneath.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InputPwdRegisterClickListener implements View.OnClickListener {
	final InputPwdActivity activity;

	InputPwdRegisterClickListener(InputPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegistrationActivity.class);
		intent.putExtra("userid", activity.userId);
		activity.startActivity(intent);
	}
}
