/*
 * Background thread that queries the server with the commCode of the community at selectedIndex
 * and stores the whole JSON response text in activity.cityName before it sends 10047. Server
 * errors send 10002 with errorMsg; an empty or "error" response or bad JSON sends 10001.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 查询所选社区的信息
class QueryCommunityThread extends Thread {

	final SwitchCommunityActivity activity;

	QueryCommunityThread(SwitchCommunityActivity switchcommunityactivity) {
		activity = switchcommunityactivity;
	}

	@Override
	public void run() {
		JSONObject jsondata = new JSONObject();
		try {
			// selectedIndex must be a valid index into communities when the thread starts,
			// otherwise get throws outside the JSONException catch.
			jsondata.put("commCode", activity.communities.get(activity.selectedIndex).commCode);
			String queryResult = ApiClient.request(activity, "/api/platform.proc?", "queryCommunity", jsondata.toString(), activity.handler, true);
			if (StringUtils.isEmpty(queryResult) || StringUtils.equals("error", queryResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(queryResult);
			if (StringUtils.equals("00000000", json.getString("errorCode"))) {
				activity.cityName = json.toString();
				activity.handler.sendEmptyMessage(10047);
				return;
			} else {
				android.os.Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
