/*
 * Handles the results of RefuseBillUpdateThread on the refuse-bill screen. Each result code first
 * dismisses the progress dialog if it is showing, so the dialog does not stay up after a request
 * ends. Success (10065) then shows a toast and finishes the screen, while 10001 and 10002 show a
 * fixed network message or the server's errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AdminRefuseBillHandler extends Handler {
	final AdminRefuseBillActivity activity;

	AdminRefuseBillHandler(final AdminRefuseBillActivity paramAdminRefuseBillActivity) {
		activity = paramAdminRefuseBillActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			// RefuseBillUpdateThread sends this only when errorCode equals "00000000".
			case 10065: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, "\u64cd\u4f5c\u6210\u529f", Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			}

			// 10100 and 10101 change visibility only when needed: they show the dialog if it is
			// not showing and dismiss it if it is.
			case 10100: {
				if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
				break;
			}

			case 10101: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				break;
			}

			case 10001: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
				break;
			}

			case 10002: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
		super.handleMessage(msg);
	}

}
