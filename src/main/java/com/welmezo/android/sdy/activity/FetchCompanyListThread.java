/*
 * Background thread that requests the outside express company list, parses it with Gson into
 * activity.companyList, caches the raw JSON array in preferences and posts 10025 to the activity's
 * handler. Failures go through the same handler: 10001 for an empty or "error" response or
 * unparsable JSON, and 10002 carrying the server's errorMsg when the errorCode reports a failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchCompanyListThread extends Thread {

	private final SendExpressFirstActivity activity;

	FetchCompanyListThread(SendExpressFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The request body is an empty JSON object; this call sends no parameters.
		JSONObject json = new JSONObject();
		try {
			String msg = ApiClient.request(activity, "/api/platform.proc?", "expOutCompanyList", json.toString(), activity.handler, true);
			if (StringUtils.isEmpty(msg) || StringUtils.equals("error", msg)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jObject = new JSONObject(msg);
			// Any errorCode other than "00000000" counts as a failure.
			if (!StringUtils.equals("00000000", jObject.getString("errorCode"))) {
				Message errMsg = activity.handler.obtainMessage();
				errMsg.what = 10002;
				errMsg.obj = jObject.getString("errorMsg");
				activity.handler.sendMessage(errMsg);
				return;
			}
			JSONArray list = jObject.getJSONArray("expExpressCompanyList");
			Type type = new CompanyListType2(this).getType();
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// companyList is assigned on this thread before 10025 is posted, so the handler reads
			// the new list.
			activity.companyList = gson.fromJson(list.toString(), type);
			// The unparsed array string is stored under outcompanyList.
			PreferenceUtil.saveData(activity, new Data[] { new Data("outcompanyList", list.toString()) });
			activity.handler.sendEmptyMessage(10025);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
