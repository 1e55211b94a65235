/*
 * Checks the phone number on click and, if it is valid, starts FastLoginSmsThread to request a
 * code.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class FastLoginGetCodeListener implements View.OnClickListener {
	final FastLoginActivity activity;

	FastLoginGetCodeListener(FastLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.phone = activity.phoneEdit.getText().toString().trim();
		// The number must be 1 followed by exactly ten digits; for example, 12345678901 passes and
		// 1234567890 fails.
		if (!activity.phone.matches("1\\d{10}")) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		new FastLoginSmsThread(activity).start();
	}
}
