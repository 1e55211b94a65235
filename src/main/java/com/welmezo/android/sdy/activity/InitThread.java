/*
 * Runs the startup sequence for SplashActivity off the main thread, in a fixed order. It fetches
 * the password key, logs in as the guest account with the password encrypted under that key, then
 * loads the dictionary lists named in loginKeys. FastLoginThread.checkReply checks each reply, and
 * the thread stops at the first one it rejects. Success ends with message 10201 to the activity's
 * handler, and any exception ends with 10001.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 初始化: 取密钥, 以游客登录, 加载数据字典
 */
class InitThread extends Thread {

	final SplashActivity activity;

	InitThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String keyReply = ApiClient.request("/noauth/pwdKey", "{}", activity.handler, false);
			if (!FastLoginThread.checkReply(keyReply, activity.handler)) {
				return;
			}
			String pwdKey = new JSONObject(keyReply).getString("pwdKey");

			// 游客登录
			JSONObject login = new JSONObject();
			login.put("userId", activity.defaultUser);
			// The key's UTF-8 bytes serve as the encryption key, and the same pwdKey string is
			// saved below.
			login.put("password", CryptoUtils.encrypt3DES(activity.defaultPassword, pwdKey.getBytes("utf-8")));
			String loginReply = ApiClient.request("/noauth/login", login.toString(), activity.handler, false);
			if (!FastLoginThread.checkReply(loginReply, activity.handler)) {
				return;
			}
			// Token and key are saved together in one call, before the dictionary request.
			PreferenceUtil.saveData(activity, new Data("token", new JSONObject(loginReply).getString("accessToken")),
					new Data("pwdKey", pwdKey));

			// 数据字典
			JSONObject query = new JSONObject();
			query.put("dictNames", new JSONArray(activity.loginKeys));
			String dictReply = ApiClient.request(activity, "/api/platform.proc?", "queryDictList",
					query.toString(), activity.handler, false);
			if (!FastLoginThread.checkReply(dictReply, activity.handler)) {
				return;
			}
			JSONObject dictList = new JSONObject(dictReply).getJSONObject("dictList");
			// Only names present in the reply are stored, each list saved as JSON text under its
			// own name.
			for (String key : activity.loginKeys) {
				if (dictList.has(key)) {
					PreferenceUtil.putPref(activity, key, dictList.getJSONArray(key).toString());
				}
			}

			activity.handler.sendEmptyMessage(10201);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
