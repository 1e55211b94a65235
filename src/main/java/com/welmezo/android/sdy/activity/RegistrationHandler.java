/*
 * Turns registration outcome codes into UI: 10017 confirms success with a toast and closes the
 * screen, 10001 reports a network error, and 10002 shows the message text carried in msg.obj.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegistrationHandler extends Handler {
	final RegistrationActivity activity;

	RegistrationHandler(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10017:
			Toast.makeText(activity, "登记成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
