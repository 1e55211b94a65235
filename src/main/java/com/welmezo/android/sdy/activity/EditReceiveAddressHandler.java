/*
 * Maps messages posted to the edit-address handler onto UI work: fixed or server-supplied toasts,
 * closing the screen once the save succeeds, and showing or hiding the progress dialog. Codes that
 * are not listed fall to the default branch.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EditReceiveAddressHandler extends Handler {
	final EditReceiveAddressActivity activity;

	EditReceiveAddressHandler(EditReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			case 10001:
				Toast.makeText(this.activity, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
				break;
			case 10002:
				// SaveReceiveAddressThread posts this code with the server's errorMsg as obj, and
				// obj must be non-null.
				Toast.makeText(this.activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 10015:
				Toast.makeText(this.activity, "\u8be5\u5c0f\u533a\u4e0b\u6ca1\u6709\u697c\u53f7\u53ca\u623f\u53f7\u4fe1\u606f", Toast.LENGTH_SHORT).show();
				break;
			// SaveReceiveAddressThread posts 10021 when the server's errorCode matches its
			// expected literal; the toast is shown first and then the screen closes.
			case 10021:
				Toast.makeText(this.activity, "\u4fee\u6539\u6536\u4ef6\u5730\u5740\u6210\u529f", Toast.LENGTH_SHORT).show();
				this.activity.finish();
				break;
			case 10100:
				// Skipped when there is no dialog or it is already showing.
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
