/*
 * Fetches the app link of type "A" from /system/appUrl. It keeps the first entry's linkUrl on the
 * activity and in preferences under "appurl", then sends 10044 so the handler builds the QR code.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取应用下载地址,用于分享
 */
class MyselfAppUrlThread extends Thread {
	final MyselfActivity activity;

	MyselfAppUrlThread(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject params = new JSONObject();
			params.put("linkType", "A");
			String result = ApiClient.request("/system/appUrl", params.toString(), activity.handler, false);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonObject = new JSONObject(result);
			// Any errorCode other than the string "00000000" sends the server's errorMsg with code
			// 10002.
			if (!StringUtils.equals("00000000", jsonObject.getString("errorCode"))) {
				Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = jsonObject.get("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			// Only the first entry of systemLinkList is used. An empty list throws JSONException
			// here and ends as 10001.
			activity.appUrl = jsonObject.getJSONArray("systemLinkList").getJSONObject(0).getString("linkUrl");
			PreferenceUtil.putPref(activity, "appurl", activity.appUrl);
			activity.handler.sendEmptyMessage(10044);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
