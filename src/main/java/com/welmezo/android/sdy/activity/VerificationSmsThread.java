/*
 * Runs on a background thread: it generates a six-digit code, asks the server to text it to userId
 * (also sent as the sender), and reports through the activity's handler. The code is stored in
 * smsCode only after a success reply, and VerificationNextClickListener checks input against that
 * field.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 生成验证码并通过短信发送
 */
class VerificationSmsThread extends Thread {

	final GetVerificationActivity activity;

	VerificationSmsThread(GetVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// %06d zero-pads, so nextInt(1000000) returning 42 becomes "000042".
			String code = String.format("%06d", new Random().nextInt(1000000));
			JSONObject json = new JSONObject();
			json.put("mobileList", activity.userId);
			json.put("message", "您的验证码是" + code + ", 请勿告诉他人");
			json.put("sendUser", activity.userId);
			json.put("msgType", "A");

			String result = ApiClient.request("/noauth/smsSend", json.toString(), activity.handler, true);
			// An empty reply or ApiClient's "error" failure value sends 10001.
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonResult = new JSONObject(result);
			// Any errorCode other than the success value checked here forwards errorMsg as message
			// 10002, and smsCode is left unchanged.
			if (!StringUtils.equals("00000000", jsonResult.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = jsonResult.get("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			activity.smsCode = code;
			activity.handler.sendEmptyMessage(10097);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
