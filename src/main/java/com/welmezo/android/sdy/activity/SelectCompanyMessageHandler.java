/*
 * Main-thread receiver for CompanyLoadThread: 10025 fills the list from the parsed companies,
 * 10002 shows the server message and 10001 a network error. 10100 and 10101 show or hide the
 * progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SelectCompanyMessageHandler extends Handler {
	final SelectCompanyActivity activity;
	SelectCompanyMessageHandler(final SelectCompanyActivity activity) {
		super();
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		// Codes not listed fall through to Handler's default handling below.
		switch (msg.what) {
		case 10025:
			activity.fillList();
			break;
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;

		// Checking the dialog's state first makes repeated show or hide messages do nothing.
		case 10100:
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			break;
		case 10101:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
		}
		super.handleMessage(msg);
	}

}
