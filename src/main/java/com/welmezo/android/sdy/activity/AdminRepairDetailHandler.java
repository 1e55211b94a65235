/*
 * Handles codes on the repair detail screen. 10051, which RepairDetailStatusThread sends after a
 * status update succeeds, shows a toast and finishes the screen. 10100 and 10101 toggle the
 * progress dialog, and 10001 and 10002 show a fixed network message or the server's errorMsg.
 * Unlike the refuse-bill handler, the error codes here leave the dialog as it is.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AdminRepairDetailHandler extends Handler {
	final AdminRepairDetailActivity activity;

	AdminRepairDetailHandler(final AdminRepairDetailActivity paramAdminRepairDetailActivity) {
		activity = paramAdminRepairDetailActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {

			case 10051: {
				Toast.makeText(activity, "\u7ef4\u4fee\u5df2\u5b8c\u6210", Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			}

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
				Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
				break;
			}

			case 10002: {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
		super.handleMessage(msg);
	}

}
