/*
 * Loads the user's merchants on a background thread through queryUserMerchants and reports to
 * MyStoreActivity's handler. An empty, "error" or unparseable reply gives 10001, and a server
 * error code gives 10002 with errorMsg. 10076 follows storing a non-empty list, and 10077 reports
 * an empty one.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoresLoadThread extends Thread {
	final MyStoreActivity activity;

	StoresLoadThread(final MyStoreActivity paramMyStoreActivity) {
		activity = paramMyStoreActivity;
	}

	@Override
	public void run() {
		final JSONObject userObject = new JSONObject();
		// loadUserId runs first so activity.userId is set before it goes into the request.
		activity.loadUserId();
		try {
			userObject.put("userId", activity.userId);
			final String result = ApiClient.request(activity, "/api/platform.proc?", "queryUserMerchants",
					userObject.toString(), activity.handler, true);

			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				final JSONObject jb = new JSONObject(result);
				if (!StringUtils.equals("00000000", jb.getString("errorCode"))) {
					final Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jb.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					// getJSONArray throws JSONException when "merchants" is missing, which ends as
					// 10001.
					final JSONArray jsonArray = jb.getJSONArray("merchants");
					if (jsonArray != null && jsonArray.length() != 0) {
						final Gson gson = new Gson();
						final Type listType = new StoreListTypeToken(this).getType();
						// Gson builds an ArrayList for a List type, so the cast holds; stores is
						// set before 10076 is sent, so refreshList sees the new list.
						activity.stores = (ArrayList) gson.fromJson(jsonArray.toString(), listType);
						activity.handler.sendEmptyMessage(10076);
					} else {
						activity.handler.sendEmptyMessage(10077);
					}
				}
			}

		} catch (final JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
