/*
 * Turns each message posted to the nickname editor's handler into UI work: toasts, closing the
 * screen after a success code, or showing and hiding the shared progress dialog. Codes not listed
 * fall to the default branch and do nothing.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EditNickNameHandler extends Handler {
	final EditNickNameActivity activity;

	EditNickNameHandler(EditNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			case 10001:
				Toast.makeText(this.activity, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
				break;
			case 10002:
				// Code 10002 shows obj's text as it is, so the sender must set a non-null obj.
				Toast.makeText(this.activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 10011:
				activity.hideKeyboard();
				Toast.makeText(this.activity, "\u6635\u79f0\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
				this.activity.finish();
				break;
			case 10100:
				// The guards skip the call when there is no dialog, or when it is already in the
				// requested state, so repeated 10100 or 10101 messages do nothing.
				if(this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
					this.activity.progressDialog.show();
				}
				break;
			case 10101:
				if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
					this.activity.progressDialog.dismiss();
				}
				break;
			default:
				break;
		}

		super.handleMessage(message);
	}
}
