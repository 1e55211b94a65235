/*
 * Worker thread that queries the notice list for the current address's community code and reports
 * through the activity's handler. A build, network or parse failure posts 10001, and a non-success
 * errorCode posts 10002 with the server message. An empty list posts 10040, and a non-empty one
 * posts 10039 after parseNotices has taken the array.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载公告列表信息异步线程
 */
class NoticeListLoader extends Thread {

	final PropertyManagementActivity activity;

	NoticeListLoader(PropertyManagementActivity propertymanagementactivity) {
		activity = propertymanagementactivity;
	}

	public void run() {
		JSONObject jsonobject = new JSONObject();
		try {
			// activity.addrInfo is read without a null check, so it must be set before the thread
			// starts.
			jsonobject.put("commCode", activity.addrInfo.commCode);
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		String s = ApiClient.request(activity, "/api/platform.proc?",
				"queryNoticeList", jsonobject.toString(), activity.handler,
				true);
		if (StringUtils.isEmpty(s) || StringUtils.equals("error", s)) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		JSONObject jsonobject1;
		try {
			jsonobject1 = new JSONObject(s);
			if (!StringUtils.equals("00000000", jsonobject1.getString("errorCode"))) {
				android.os.Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = jsonobject1.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			// getJSONArray throws when noticeList is absent, which ends in 10001 rather than in
			// the empty-list case.
			JSONArray jsonarray = jsonobject1.getJSONArray("noticeList");
			if (jsonarray == null || jsonarray.length() == 0) {
				activity.handler.sendEmptyMessage(10040);
				return;
			}
			// parseNotices runs on this worker thread before 10039 is posted, so the handler's
			// refresh comes after parsing.
			activity.parseNotices(jsonarray);
			activity.handler.sendEmptyMessage(10039);
		} catch (JSONException jsonexception1) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
