/*
 * Checks a payment password with the server from a background thread for the pay-confirmation
 * screen. The password goes through CryptoUtils.encrypt3DES with the pwdKey preference as key and
 * is sent with userId as validatePayPwd. The outcome is posted to the activity's handler: 10066
 * when accepted, 10002 with errorMsg when refused, and 10001 on an empty, "error" or unparsable
 * reply.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 线程, 验证支付密码是否正确
class ValidatePayPwdThread extends Thread {
	private final String password;
	private final ConfirmPayActivity activity;

	ValidatePayPwdThread(ConfirmPayActivity activity,
			final String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		JSONObject param = new JSONObject();
		activity.loadUserInfo();
		// The key is read from preferences on each run and passed as its UTF-8 bytes.
		String pwdKey = PreferenceUtil.getString(activity, "pwdKey");
		try {
			param.put("userId", activity.userId);
			param.put("payPwd",
					CryptoUtils.encrypt3DES(password, pwdKey.getBytes("utf-8")));
			String rej = ApiClient.request(activity, "/api/platform.proc?",
					"validatePayPwd", param.toString(), activity.handler, false);
			if (StringUtils.isEmpty(rej) || StringUtils.equals("error", rej)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jo = new JSONObject(rej);
				String code = jo.getString("errorCode");
				if (!StringUtils.equals("00000000", code)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jo.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(10066);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch (UnsupportedEncodingException e) {
			// A missing UTF-8 charset is reported as a 10002 toast with a fixed message rather
			// than as a network error.
			Message msg = activity.handler.obtainMessage();
			msg.obj = "出错了";
			msg.what = 10002;
			activity.handler.sendMessage(msg);
		}

	}
}
