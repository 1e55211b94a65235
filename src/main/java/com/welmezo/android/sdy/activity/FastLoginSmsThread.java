/*
 * Requests an SMS code for activity.phone and reports to FastLoginActivity's handler: 10097 on
 * success, 10002 with errorMsg for an errorCode other than 00000000, and 10001 for an empty or
 * error reply or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 线程,发送短信验证码
class FastLoginSmsThread extends Thread {
	final FastLoginActivity activity;

	FastLoginSmsThread(FastLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject();
			// phone was already checked by FastLoginGetCodeListener before this thread starts.
			json.put("mobileNo", activity.phone);
			String result = ApiClient.request("/noauth/smsSend", json.toString(), activity.handler, true);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject reply = new JSONObject(result);
			if (!StringUtils.equals("00000000", reply.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = reply.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			activity.handler.sendEmptyMessage(10097);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
