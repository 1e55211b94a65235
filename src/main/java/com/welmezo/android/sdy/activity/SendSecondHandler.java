/*
 * Turns the codes posted to the second send-express screen into work on the handler's thread. It
 * shows error toasts, shows or hides the progress dialog, and on a successful submission
 * increments a stored send counter and closes the screen.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;

class SendSecondHandler extends Handler {

	private final SendExpressSecondActivity activity;

	SendSecondHandler(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// msg.obj carries the server's errorMsg string, so it must be non-null.
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		// Success: the s_e_num counter is kept as a string in preferences, so "4" becomes "5". A
		// missing or empty value starts from 0, so the first send stores "1".
		case 10070:
			Toast.makeText(activity, "代发快递申请已成功提交", Toast.LENGTH_SHORT).show();
			String senNumStr = PreferenceUtil.getString(activity, "s_e_num");
			int sNum = 0;
			if (!StringUtils.isEmpty(senNumStr)) {
				sNum = Integer.parseInt(senNumStr);
			}
			sNum++;
			PreferenceUtil.saveData(activity, new Data[] { new Data("s_e_num", String
					.valueOf(sNum)) });
			// Finishes only after the counter is saved, so the count is updated before the screen
			// closes.
			activity.finish();
			break;
		case 10100:
			if (activity.progressDialog != null) {
				if (!activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
			}
			break;
		case 10101:
			if (activity.progressDialog != null) {
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
