/*
 * Turns message codes from worker threads into UI actions on the main thread: toasts for a sent
 * code, server error text and network failure, plus showing or hiding the activity's
 * progressDialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GetVerificationHandler extends Handler {

	final GetVerificationActivity activity;

	GetVerificationHandler(GetVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10097:
				Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
				break;
			case 10002:
				// Code 10002 expects msg.obj to hold the error text; a null obj would throw here.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 10001:
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			case 10100:
				// The null and isShowing checks make repeated show or hide messages do nothing
				// extra.
				if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
				break;
			case 10101:
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
