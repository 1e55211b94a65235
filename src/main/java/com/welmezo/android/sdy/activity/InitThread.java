package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 初始化: 取密钥, 以游客登录, 加载数据字典
 */
class InitThread extends Thread {

	final SplashActivity activity;

	InitThread(SplashActivity activity) {
		this.activity = activity;
	}

	private void sendError(JSONObject result) throws JSONException {
		Message msg = activity.handler.obtainMessage();
		msg.what = 10002;
		msg.obj = result.get("errorMsg");
		activity.handler.sendMessage(msg);
	}

	@Override
	public void run() {
		try {
			String keyReply = ApiClient.request("/noauth/pwdKey", "{}", activity.handler, false);
			if (StringUtils.isEmpty(keyReply) || StringUtils.equals("error", keyReply)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject keyResult = new JSONObject(keyReply);
			if (!StringUtils.equals("00000000", keyResult.getString("errorCode"))) {
				sendError(keyResult);
				return;
			}
			String pwdKey = keyResult.getString("pwdKey");

			// 游客登录
			JSONObject login = new JSONObject();
			login.put("userId", activity.defaultUser);
			login.put("password", CryptoUtils.encrypt3DES(activity.defaultPassword, pwdKey.getBytes("utf-8")));
			String loginReply = ApiClient.request("/noauth/login", login.toString(), activity.handler, false);
			if (StringUtils.isEmpty(loginReply) || StringUtils.equals("error", loginReply)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject loginResult = new JSONObject(loginReply);
			if (!StringUtils.equals("00000000", loginResult.getString("errorCode"))) {
				sendError(loginResult);
				return;
			}
			PreferenceUtil.saveData(activity, new Data("token", loginResult.getString("accessToken")),
					new Data("pwdKey", pwdKey));

			// 数据字典
			JSONObject query = new JSONObject();
			query.put("dictNames", new JSONArray(activity.loginKeys));
			String dictReply = ApiClient.request(activity, "/api/platform.proc?", "queryDictList",
					query.toString(), activity.handler, false);
			if (StringUtils.isEmpty(dictReply) || StringUtils.equals("error", dictReply)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject dictResult = new JSONObject(dictReply);
			if (!StringUtils.equals("00000000", dictResult.getString("errorCode"))) {
				sendError(dictResult);
				return;
			}
			JSONObject dictList = dictResult.getJSONObject("dictList");
			for (String key : activity.loginKeys) {
				if (dictList.has(key)) {
					PreferenceUtil.putPref(activity, key, dictList.getJSONArray(key).toString());
				}
			}

			activity.handler.sendEmptyMessage(10201);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch (UnsupportedEncodingException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
