/*
 * Compares the typed code with the smsCode stored by VerificationSmsThread. Empty input or a
 * mismatch shows a toast and returns; a match sets result code 100 and finishes
 * GetVerificationActivity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class VerificationNextClickListener implements View.OnClickListener {

	final GetVerificationActivity activity;

	VerificationNextClickListener(GetVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeInput.getEditableText().toString();
		if (StringUtils.isEmpty(code)) {
			Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!StringUtils.equals(activity.smsCode, code)) {
			Toast.makeText(activity, "验证码不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.setResult(100);
		activity.finish();
	}
}
