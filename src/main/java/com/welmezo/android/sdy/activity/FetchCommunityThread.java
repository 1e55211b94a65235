/*
 * Looks up communities near activity.location and, on success, hands at most five to
 * activity.parseCommunities before sending 10013 to the handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 附近小区查询线程
class FetchCommunityThread extends Thread {
	final SwitchCommunityActivity activity;

	FetchCommunityThread(final SwitchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final JSONObject object = new JSONObject();
		try {
			// Coordinates and distance go as strings, and activity.location must be set before the
			// thread starts.
			object.put("latitude", String.valueOf(activity.location.getLatitude()));
			object.put("longitude", String.valueOf(activity.location.getLongitude()));
			object.put("distance", "20000");

			final String strResult = ApiClient.request(activity, "/api/platform.proc?",
					"queryNearCommunity", object.toString(), activity.handler, true);
			if (StringUtils.isEmpty(strResult) || StringUtils.equals("error", strResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			final JSONObject json = new JSONObject(strResult);
			// Any errorCode other than 00000000 sends errorMsg as 10002.
			if (!StringUtils.equals("00000000", json.getString("errorCode"))) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
			} else {
				// An empty list sends 10014 with arg1 set to 1 and skips parseCommunities.
				final JSONArray array = json.getJSONArray("comns");
				if (array == null || array.length() == 0) {
					final Message msg = activity.handler.obtainMessage();
					msg.what = 10014;
					msg.arg1 = 1;
					activity.handler.sendMessage(msg);
					return;
				}
				// Longer results are cut to the first five, so 8 communities give indices 0 to 4;
				// five or fewer pass through unchanged.
				if (array.length() > 5) {
					final JSONArray array1 = new JSONArray();
					for (int i = 0; i < 5; i++)
						array1.put(array.getJSONObject(i));
					activity.parseCommunities(array1);
				} else {
					activity.parseCommunities(array);
				}
				// Sent after parsing, so the handler sees the new data.
				activity.handler.sendEmptyMessage(10013);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
