/*
 * Queries the exchange total for the launch screen's start and end dates off the UI thread. The
 * reply is checked in order: empty or "error" sends 10001, and a non-zero errorCode sends 10002
 * with errorMsg. On success total is written into launchCode and 10116 is sent, which
 * AdminExchangeLaunchHandler shows in dateView1.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class AdminExchangeLaunchCountThread extends Thread {

	final AdminExchangeLaunchActivity outer;

	AdminExchangeLaunchCountThread(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		super();
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		outer.loadUserId();
		try {
			json.put("start", outer.startDateView.getText().toString());
			json.put("end", outer.endDateView.getText().toString());
			String result = ApiClient.request(outer, "/api/platform.proc?", "queryExchangeCount", json.toString(), outer.handler, true);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				outer.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jObj = new JSONObject(result);
				if (!StringUtils.equals("00000000", jObj.getString("errorCode"))) {
					Message msg = outer.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jObj.getString("errorMsg");
					outer.handler.sendMessage(msg);
				} else {
					// Set before the message is sent so the 10116 handler reads the new value.
					outer.launchCode = jObj.getString("total");
					outer.handler.sendEmptyMessage(10116);
				}
			}
		} catch (JSONException e) {
			outer.handler.sendEmptyMessage(10001);
		}
	}
}
