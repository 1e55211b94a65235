package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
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
			PreferenceUtil.putPref(activity, "token", loginResult.getString("accessToken"));

			JSONObject query = new JSONObject();
			query.put("userId", activity.lastUser);
			String userInfo = ApiClient.request(activity, "/api/platform.proc?", "queryUserInfo",
					query.toString(), activity.handler, false);
			if (StringUtils.isEmpty(userInfo) || StringUtils.equals("error", userInfo)) {
				sendFailure(10001, null);
				return;
			}
			JSONObject userInfoResult = new JSONObject(userInfo);
			if (!StringUtils.equals("00000000", userInfoResult.getString("errorCode"))) {
				sendFailure(10002, userInfoResult.get("errorMsg"));
				return;
			}

			String userStr = PreferenceUtil.getString(activity, "user");
			JSONObject users = StringUtils.isEmpty(userStr) ? new JSONObject() : new JSONObject(userStr);
			JSONObject entry = users.has(activity.lastUser) ? users.getJSONObject(activity.lastUser) : new JSONObject();
			entry.put("autoLogin", 1);
			entry.put("refreshToken", CryptoUtils.encrypt3DES(loginResult.getString("refreshToken"),
					"REPLACE_WITH_SECRET_KEY_".getBytes("utf-8")));
			users.put(activity.lastUser, entry);

			PreferenceUtil.saveData(activity, new Data("userInfo", userInfo),
					new Data("pwdKey", PreferenceUtil.getString(activity, "pwdKey")),
					new Data("scope", loginResult.getJSONArray("scope").toString()),
					new Data("lastUser", activity.lastUser),
					new Data("user", users.toString()));

			activity.handler.sendEmptyMessage(10202);
		} catch (JSONException e) {
			sendFailure(10001, null);
		} catch (UnsupportedEncodingException e) {
			sendFailure(10001, null);
		}
	}
}
