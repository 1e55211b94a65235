/*
 * Checks the new password and its confirmation on the setup screen, then stores it on the activity
 * and starts InputPwdSetupThread to submit it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class InputPwdSetupNextClickListener implements View.OnClickListener {
	final InputPwdSetupActivity activity;

	InputPwdSetupNextClickListener(InputPwdSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		String pwd = activity.passwordInput.getEditableText().toString();
		String confirm = activity.confirmInput.getEditableText().toString();
		if (StringUtils.isEmpty(pwd)) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Requires at least six characters, all letters or digits. For example, "abc12" fails on
		// length and "abc_123" fails on the underscore.
		if (pwd.length() < 6 || !StringUtils.isAlphanumeric(pwd)) {
			Toast.makeText(activity, "登陆密码最少需要输入6位,只能为数字或者字母", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!StringUtils.equals(pwd, confirm)) {
			Toast.makeText(activity, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		// Set before the thread starts, because the thread gets no password argument and reaches
		// the activity only through this listener.
		activity.password = pwd;
		new InputPwdSetupThread(this).start();
	}
}
