/*
 * Logs in in the background. It encrypts the password with 3DES using a key read from preferences,
 * posts it to /noauth/login, and passes the response to FastLoginThread.saveLogin before telling
 * the handler.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONObject;

// 线程,以密码登录(或验证原密码)
class InputPwdLoginThread extends Thread {
	final InputPwdActivity activity;
	final String password;

	InputPwdLoginThread(InputPwdActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		String key = PreferenceUtil.getString(activity, "pwdKey");
		try {
			JSONObject json = new JSONObject();
			json.put("userId", activity.userId);
			json.put("password", CryptoUtils.encrypt3DES(password, key.getBytes("utf-8")));
			String result = ApiClient.request("/noauth/login", json.toString(), activity.handler, true);
			// Code 10006 is sent only when saveLogin returns true. Any exception, from encryption,
			// the request or saving, sends 10001 instead.
			if (FastLoginThread.saveLogin(activity, activity.userId, activity.autoLogin, result, activity.handler)) {
				activity.handler.sendEmptyMessage(10006);
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
