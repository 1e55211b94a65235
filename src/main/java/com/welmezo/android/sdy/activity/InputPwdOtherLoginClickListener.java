/*
 * Switches accounts by opening InputPhoneActivity and finishing the password screen, so it is
 * removed from the back stack.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InputPwdOtherLoginClickListener implements View.OnClickListener {
	final InputPwdActivity activity;

	InputPwdOtherLoginClickListener(InputPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 登录其他账号
		activity.startActivity(new Intent(activity, InputPhoneActivity.class));
		activity.finish();
	}
}
