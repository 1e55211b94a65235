/*
 * Accepts the typed SMS code and hands it back to the caller with result 100 under the extra
 * smsCode. It does not check the code here.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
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
		// An empty code shows a toast and keeps the screen open.
		if (StringUtils.isEmpty(code)) {
			Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		// 验证码由服务器在设置新密码时核对
		activity.setResult(100, new Intent().putExtra("smsCode", code));
		activity.finish();
	}
}
