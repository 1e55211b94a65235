/*
 * Sends the user back to phone number entry to log in with another account, and closes the gesture
 * screen so back does not return to it.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

// 切换账号
class InputGestureChangeUserListener implements View.OnClickListener {
	final InputGesturePwdActivity activity;

	InputGestureChangeUserListener(InputGesturePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, InputPhoneActivity.class));
		activity.finish();
	}
}
