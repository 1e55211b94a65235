/*
 * Refreshes the user's info through queryUserInfo and, on success, stores the whole raw response
 * under "userInfo" in preferences. No success code is sent; only failures reach the handler, as
 * 10001 or 10002.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 从服务器刷新用户信息
 */
class MyselfUserInfoThread extends Thread {
	final MyselfActivity activity;

	MyselfUserInfoThread(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject params = new JSONObject();
			params.put("userId", activity.userId);
			String response = ApiClient.request(activity, "/api/platform.proc?", "queryUserInfo", params.toString(),
					activity.handler, false);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject result = new JSONObject(response);
				if (!StringUtils.equals("00000000", result.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.get("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					// The full response string is stored as is, and readers such as loadUserId in
					// the pay screens parse this same string.
					PreferenceUtil.saveData(activity, new Data("userInfo", response));
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
