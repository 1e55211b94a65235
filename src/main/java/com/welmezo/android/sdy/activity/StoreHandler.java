/*
 * Applies store-list load results to MyStoreActivity: 10076 refreshes the list, 10077 shows a
 * toast when no stores came back, 10001 and 10002 show error toasts, and 10100 and 10101 show and
 * dismiss the progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class StoreHandler extends Handler {
	final MyStoreActivity activity;

	StoreHandler(final MyStoreActivity paramMyStoreActivity) {
		activity = paramMyStoreActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 10076: {
				activity.refreshList();
				break;
			}

			case 10077: {
				Toast.makeText(activity, "\u60a8\u8fd8\u6ca1\u6709\u5e97\u94fa", Toast.LENGTH_SHORT).show();
				break;
			}

			case 10100: {
				// The isShowing guards make repeated show or dismiss messages harmless.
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
