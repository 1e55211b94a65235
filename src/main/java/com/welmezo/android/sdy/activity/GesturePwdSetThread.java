/*
 * Encrypts the gesture password with CryptoUtils.encrypt3DES under the pwdKey preference and sends
 * it to userPwdSet, reporting 10007 on success, 10002 with errorMsg for an errorCode other than
 * 00000000, and 10001 otherwise.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

// 线程,设置手势密码
class GesturePwdSetThread extends Thread {
	final GesturePwdSetupActivity activity;

	GesturePwdSetThread(GesturePwdSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String key = PreferenceUtil.getString(activity, "pwdKey");
		// Fills activity.userId before it is put in the request.
		activity.loadUserInfo();
		try {
			JSONObject pwd = new JSONObject();
			pwd.put("userId", activity.userId);
			// The key is the UTF-8 bytes of pwdKey, and getBytes with a charset name throws a
			// checked exception, which the catch of Exception covers.
			pwd.put("password", CryptoUtils.encrypt3DES(activity.password, key.getBytes("utf-8")));
			pwd.put("pwdType", "B");
			String content = ApiClient.request(activity, "/api/platform.proc?", "userPwdSet", pwd.toString(), activity.handler, true);
			if (StringUtils.isEmpty(content) || StringUtils.equals("error", content)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonObject = new JSONObject(content);
			if (!StringUtils.equals("00000000", jsonObject.getString("errorCode"))) {
				Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = jsonObject.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			activity.handler.sendEmptyMessage(10007);
		} catch (Exception e) {
			// Any thrown exception, whether from encoding, encryption or parsing, ends as 10001.
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
