/*
 * Asks the server, off the UI thread, to send an SMS code to the user's phone, and reports the
 * outcome to GetVerificationActivity's handler. An empty or "error" body or a JSON failure sends
 * 10001, any errorCode other than "00000000" sends 10002 with errorMsg, and success sends 10097.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 请服务器生成验证码并通过短信发送
 */
class VerificationSmsThread extends Thread {

	final GetVerificationActivity activity;

	VerificationSmsThread(GetVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject();
			// The same phone number goes in as both mobileNo and sendUser.
			json.put("mobileNo", activity.userId);
			json.put("sendUser", activity.userId);
			json.put("msgType", "A");

			// This overload of ApiClient.request takes no Context, unlike the platform.proc calls.
			String result = ApiClient.request("/noauth/smsSend", json.toString(), activity.handler, true);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonResult = new JSONObject(result);
			if (!StringUtils.equals("00000000", jsonResult.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				// obj receives the raw value from get rather than getString.
				msg.obj = jsonResult.get("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			activity.handler.sendEmptyMessage(10097);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
