/*
 * Queries communities on a background thread for the city shown in the activity, optionally
 * filtered by name and positioned by the current location, and reports to the activity's handler.
 * Rows that come back are passed to parseCommunities, then message 10013 is sent with arg1 set to
 * 1 when fewer than 20 rows arrived and 2 otherwise. No rows sends 10014 with arg1 2. A network
 * failure or bad JSON sends 10001, and a server error sends 10002 carrying errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class CommunityQueryThread extends Thread {

	final AddrSelectCommunityActivity activity;
	final String communityName;
	
	CommunityQueryThread(AddrSelectCommunityActivity a, String cn) {
		activity = a;
		communityName = cn;
	}

	@Override
	public void run() {
		// 请求参数
		JSONObject params = new JSONObject();

		try {
			params.put("cityName", activity.cityTextView.getText());
			// A null or empty name leaves commName out of the request entirely.
			if (!StringUtils.isEmpty(communityName))
				params.put("commName", communityName);
			// 传递地址信息
			if (activity.currentLocation != null) {
				params.put("latitude", String.valueOf(activity.currentLocation.getLatitude()));
				params.put("longitude", String.valueOf(activity.currentLocation.getLongitude()));
			}
			// 发起网络请求
			String response = ApiClient.request(activity, "/api/platform.proc?",
					"queryLikeCommunity", params.toString(), activity.handler, true);

			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject responseObject = new JSONObject(response);
				String code = responseObject.getString("errorCode");
				if (!StringUtils.equals("00000000", code)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = responseObject.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray communities = responseObject.getJSONArray("comns");
					if (communities == null || communities.length() == 0) {
						Message msg = activity.handler.obtainMessage();
						msg.what = 10014;
						msg.arg1 = 2;
						activity.handler.sendMessage(msg);
					} else {
						// Parsing happens before the message is sent, so the handler sees the new
						// rows when it reacts.
						activity.parseCommunities(communities);
						Message msg = activity.handler.obtainMessage();
						//本页是否数据耗尽
						if (communities.length()<20) 
							msg.arg1 = 1;
						else
							msg.arg1 = 2;
						msg.what = 10013;
						activity.handler.sendMessage(msg);
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
