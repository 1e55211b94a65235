/*
 * Looks up communities within distance 20000 of the activity's current location through
 * queryNearCommunity. At most the first five go to parseCommunities, then 10013 is sent. Failures
 * send 10001 or 10002, and an empty result sends 10014 with arg1 1.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 附近小区查询线程
class LocationLookupThread extends Thread {
	final AddrSelectCommunityActivity activity;

	LocationLookupThread(final AddrSelectCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject params = new JSONObject();
		try {
			// currentLocation must be set before this thread starts, because it is read here
			// without a check.
			params.put("latitude", String.valueOf(activity.currentLocation.getLatitude()));
			params.put("longitude", String.valueOf(activity.currentLocation.getLongitude()));
			params.put("distance", "20000");
			String response = ApiClient.request(activity, "/api/platform.proc?",
					"queryNearCommunity", params.toString(), activity.handler, true);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			JSONObject json = new JSONObject(response);
			if (!StringUtils.equals("00000000", json.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
			} else {
				JSONArray array = json.getJSONArray("comns");
				if (array == null || array.length() == 0) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10014;
					msg.arg1 = 1;
					activity.handler.sendMessage(msg);
					return;
				}
				// Longer results are cut to five; for example, 8 communities pass only indices 0
				// to 4.
				if (array.length() > 5) {
					JSONArray array1 = new JSONArray();
					for (int i = 0; i < 5; i++)
						array1.put(array.getJSONObject(i));
					activity.parseCommunities(array1);
				} else {
					activity.parseCommunities(array);
				}
				activity.handler.sendEmptyMessage(10013);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
