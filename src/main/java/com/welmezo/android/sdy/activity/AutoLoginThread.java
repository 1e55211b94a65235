/*
 * Runs the refresh-token login for SplashActivity in the background, then hands storing the
 * session and loading user data to FastLoginThread.saveLogin.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/*
 * 自动登录: 用保存的refreshToken换取新的令牌, 再加载用户信息
 */
class AutoLoginThread extends Thread {

	final SplashActivity activity;

	AutoLoginThread(SplashActivity activity) {
		this.activity = activity;
	}

	// arg1 = 1: 告诉SplashHandler是自动登录失败
	private void sendFailure(int what, Object obj) {
		Message msg = activity.handler.obtainMessage();
		msg.what = what;
		msg.arg1 = 1;
		msg.obj = obj;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void run() {
		try {
			JSONObject login = new JSONObject();
			login.put("userId", activity.lastUser);
			login.put("refreshToken", activity.refreshToken);
			// The reply is checked here first, so an errorCode other than 00000000 becomes 10203
			// instead of the 10002 that checkReply would send.
			String loginReply = ApiClient.request("/noauth/refreshLogin", login.toString(), activity.handler, false);
			if (StringUtils.isEmpty(loginReply) || StringUtils.equals("error", loginReply)) {
				sendFailure(10001, null);
				return;
			}
			JSONObject loginResult = new JSONObject(loginReply);
			if (!StringUtils.equals("00000000", loginResult.getString("errorCode"))) {
				// 令牌无效
				activity.handler.sendEmptyMessage(10203);
				return;
			}
			// saveLogin sends its own 10001 or 10002 on failure without arg1 set, and 10202
			// follows only when it returns true.
			if (FastLoginThread.saveLogin(activity, activity.lastUser, 1, loginReply, activity.handler)) {
				activity.handler.sendEmptyMessage(10202);
			}
		} catch (Exception e) {
			sendFailure(10001, null);
		}
	}
}
