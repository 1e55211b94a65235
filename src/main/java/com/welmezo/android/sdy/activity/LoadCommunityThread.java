/*
 * Searches communities through queryLikeCommunity by city name, with an optional keyword and
 * location. The activity parses the results, and the handler learns whether the batch was short.
 * Failures send 10001 or 10002, and an empty result sends 10014 with arg1 2.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 关键字小区查询线程
class LoadCommunityThread extends Thread {
	final SwitchCommunityActivity activity;
	final String commName;

	LoadCommunityThread(final SwitchCommunityActivity activity, final String commName) {
		this.activity = activity;
		this.commName = commName;
	}

	@Override
	public void run() {
		final JSONObject object = new JSONObject();
		try {
			object.put("cityName", activity.cityText.getText());
			// A null or empty keyword leaves commName out of the request rather than sending an
			// empty value.
			if (!StringUtils.isEmpty(commName))
				object.put("commName", commName);
			// Coordinates are sent as strings, and only when the activity holds a location.
			if (activity.location != null) {
				object.put("latitude", String.valueOf(activity.location.getLatitude()));
				object.put("longitude", String.valueOf(activity.location.getLongitude()));
			}

			final String strResult = ApiClient.request(activity, "/api/platform.proc?",
					"queryLikeCommunity", object.toString(), activity.handler, true);
			if (StringUtils.isEmpty(strResult) || StringUtils.equals("error", strResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			final JSONObject json = new JSONObject(strResult);
			if (!StringUtils.equals("00000000", json.getString("errorCode"))) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
			} else {
				final JSONArray array = json.getJSONArray("comns");
				if (array == null || array.length() == 0) {
					final Message msg = activity.handler.obtainMessage();
					msg.what = 10014;
					msg.arg1 = 2;
					activity.handler.sendMessage(msg);
					return;
				}
				activity.parseCommunities(array);
				final Message msg = activity.handler.obtainMessage();
				// arg1 is 1 for fewer than 20 results and 2 otherwise. For example, 19 rows give 1
				// and 20 give 2.
				msg.arg1 = array.length() < 20 ? 1 : 2;
				msg.what = 10013;
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
