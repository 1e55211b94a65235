/*
 * Runs on the handler's thread and turns codes sent by the password login worker into effects on
 * InputPwdActivity. Code 10006 closes the screen after a successful check, 10001 and 10002 show
 * error toasts, and 10100 and 10101 show or hide the progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class InputPwdHandler extends Handler {
	final InputPwdActivity activity;

	InputPwdHandler(InputPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10006:
			// With loginType 1 the screen only reports result 100 to its caller. Otherwise it
			// opens HomeActivity when source is "Myself". Either way the activity then finishes.
			if (activity.loginType == 1) {
				// 原密码验证通过
				activity.setResult(100);
			} else if (StringUtils.equals("Myself", activity.source)) {
				activity.startActivity(new Intent(activity, HomeActivity.class));
			}
			activity.finish();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			// The field is cleared before the server's message is shown, so the wrong password is
			// not left in place.
			activity.passwordInput.setText("");
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10100:
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
