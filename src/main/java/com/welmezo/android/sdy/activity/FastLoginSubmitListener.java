/*
 * Validates the phone and SMS code on click and starts FastLoginThread only when both pass.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class FastLoginSubmitListener implements View.OnClickListener {
	final FastLoginActivity activity;

	FastLoginSubmitListener(FastLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.phone = activity.phoneEdit.getText().toString().trim();
		activity.smsCode = activity.codeEdit.getText().toString().trim();
		// Same rule as requesting a code, 1 plus ten digits; the code itself is only checked for
		// being non-empty.
		if (!activity.phone.matches("1\\d{10}")) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isEmpty(activity.smsCode)) {
			Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		new FastLoginThread(activity).start();
	}
}
