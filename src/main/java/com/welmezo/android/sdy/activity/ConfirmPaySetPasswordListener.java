/*
 * Opens the payment password setup screen from confirm-pay, hiding the keyboard first. The
 * confirm-pay activity is not finished.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

/** 设置支付密码按钮监听 **/
class ConfirmPaySetPasswordListener implements View.OnClickListener {
	
	final ConfirmPayActivity activity;

	ConfirmPaySetPasswordListener(ConfirmPayActivity confirmPayActivity) {
		this.activity = confirmPayActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		Intent intent = new Intent(activity, PaymentPwdSetupActivity.class);
		activity.startActivity(intent);
	}
}
