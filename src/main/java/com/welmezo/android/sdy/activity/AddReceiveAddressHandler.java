/*
 * Turns message codes posted to the add-address screen into UI effects on the handler's thread,
 * such as toasts, showing or hiding the screen's progress dialog, and finishing the activity.
 * Codes not listed skip every case and only reach the base Handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddReceiveAddressHandler extends Handler {
	final AddReceiveAddressActivity activity;

	AddReceiveAddressHandler(final AddReceiveAddressActivity paramAddReceiveAddressActivity) {
		activity = paramAddReceiveAddressActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {

			// Shows a fixed toast and then finishes the activity.
			case 10021: {
				Toast.makeText(activity, "\u6dfb\u52a0\u6536\u4ef6\u5730\u5740\u6210\u529f", Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			}

			case 10015: {
				Toast.makeText(activity, "\u8be5\u5c0f\u533a\u4e0b\u6ca1\u6709\u697c\u53f7\u53ca\u623f\u53f7\u4fe1\u606f", Toast.LENGTH_SHORT).show();
				break;
			}

			case 10100: {
				// This is guarded so that a null dialog, or one already showing, is left alone.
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
				// The sender must put the text to show in obj, and it is shown as is.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
