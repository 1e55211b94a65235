/*
 * Handles the pay confirmation button. It hides the keyboard and reads the password field. If a
 * password is required it pays with it; otherwise it just requests the pay status.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

/** 支付密码确认按钮监听类 **/
class ConfirmPayPasswordListener implements View.OnClickListener {

	final ConfirmPayActivity activity;

	ConfirmPayPasswordListener(ConfirmPayActivity confirmPayActivity) {
		this.activity = confirmPayActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.payPassword = activity.passwordInput.getEditableText().toString();
		if (activity.passwordRequired) {
			// An empty password shows a toast and stops, so no payment request is made.
			if (StringUtils.isEmpty(activity.payPassword)) {
				Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.payWithPassword(activity.payPassword);
		} else {
			activity.requestPayStatus();
		}
	}
}
