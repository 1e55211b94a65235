/*
 * Worker thread that sends the given address to the saveAddrInfos API as the user's default and
 * reports the outcome as a code on the activity's handler. A body-building failure, a parse
 * failure, or an empty or "error" response posts 10001. A non-success errorCode posts 10002 with
 * the server message, and success posts 10021, which PropertyManagementHandler answers by storing
 * the selected address.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改默认地址信息异步线程
 */
class AddrSaveTask extends Thread {

	final PropertyManagementActivity activity;
	final String houseCode;
	final String towerNo;
	final String houseNo;
	final String commCode;

	AddrSaveTask(PropertyManagementActivity propertymanagementactivity,
			String s, String s1, String s2, String s3) {
		activity = propertymanagementactivity;
		houseCode = s;
		towerNo = s1;
		houseNo = s2;
		commCode = s3;
	}

	public void run() {
		JSONObject jsonobject = new JSONObject();
		// userId is read from the activity right after loadUserInfo has run.
		activity.loadUserInfo();
		try {
			jsonobject.put("houseCode", houseCode);
			jsonobject.put("towerNo", towerNo);
			jsonobject.put("houseNo", houseNo);
			jsonobject.put("commCode", commCode);
			// defaultInd and operType are fixed values, so every request sent by this task carries
			// the same pair.
			jsonobject.put("defaultInd", "Y");
			jsonobject.put("userId", activity.userId);
			jsonobject.put("operType", "U");
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		String s = ApiClient.request(activity, "/api/platform.proc?",
				"saveAddrInfos", jsonobject.toString(), activity.handler, true);
		// A null or empty body and the literal "error" are both treated as a network failure.
		if (StringUtils.isEmpty(s) || StringUtils.equals("error", s)) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		JSONObject jsonobject1;
		try {
			jsonobject1 = new JSONObject(s);
			// Only errorCode "00000000" counts as success; a missing errorCode or errorMsg throws
			// JSONException and ends as 10001.
			if (!StringUtils.equals("00000000", jsonobject1.getString("errorCode"))) {
				android.os.Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = jsonobject1.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			activity.handler.sendEmptyMessage(10021);
		} catch (JSONException jsonexception1) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
