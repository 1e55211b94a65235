/*
 * Reads the typed password on the login button and starts InputPwdLoginThread with it, so the
 * network call runs off the UI thread.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class InputPwdLoginClickListener implements View.OnClickListener {
	final InputPwdActivity activity;

	InputPwdLoginClickListener(InputPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		String password = activity.passwordInput.getEditableText().toString();
		// An empty field stops here with a toast, and no thread is started.
		if (StringUtils.isEmpty(password)) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		new InputPwdLoginThread(activity, password).start();
	}
}
