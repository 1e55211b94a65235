/*
 * Starts the SMS verification screen for a forgotten password and passes the account as "id", the
 * key GetVerificationActivity reads for its phone number.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InputPwdForgetClickListener implements View.OnClickListener {
	final InputPwdActivity activity;

	InputPwdForgetClickListener(InputPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 忘记密码: 短信验证身份
		Intent intent = new Intent(activity, GetVerificationActivity.class);
		intent.putExtra("id", activity.userId);
		activity.startActivity(intent);
	}
}
