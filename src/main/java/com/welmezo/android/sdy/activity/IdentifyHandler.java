/*
 * Main-thread handler for the identify screen. 10001 gives a network toast and 10002 shows
 * msg.obj. 10060 is the success toast for ConfirmSendExpThread, and 10100 and 10101 show and
 * dismiss the progress dialog when one exists. Unlike FixPriceHandler, it leaves the activity open
 * on success.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class IdentifyHandler extends Handler {

	final AdminExpressIdentifyActivity activity;

	IdentifyHandler(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity) {
		activity = adminExpressIdentifyActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10060:
			Toast.makeText(activity, "快递已签收成功", Toast.LENGTH_SHORT).show();
			break;
		case 10100:
			// The guards keep a repeated show or dismiss from acting twice.
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
