/*
 * Submits a launch exchange on a background thread using the phone, code and thirdCode fields, and
 * builds the success text. Each goodsList entry is appended to accumulator, and 10114 then has
 * AdminExchangeLaunchHandler show that text in a dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdminExchangeLaunchSubmitThread extends Thread {

	final AdminExchangeLaunchActivity outer;

	AdminExchangeLaunchSubmitThread(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		super();
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		outer.loadUserId();
		// Cleared before the request so a failed call never leaves goods text from an earlier
		// exchange.
		outer.accumulator = "";
		try {
			json.put("userId", outer.code);
			json.put("exchangeCode", outer.secondCode);
			json.put("orderId", outer.thirdCode);
			String result = ApiClient.request(outer, "/api/platform.proc?", "lunchExchange", json.toString(), outer.handler, true);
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
					JSONArray goodsList = jObj.getJSONArray("goodsList");
					// Brackets and the text null are stripped and 份; is appended to each entry.
					// For example, an entry whose text is [Rice x2] adds Rice x2份;, so two entries
					// give two parts, each ending in a semicolon.
					for (int i = 0; i < goodsList.length(); i++)
						outer.accumulator = outer.accumulator
								+ goodsList.getString(i).toString().replace("[", "").replace("]", "").replace("null", "") + "份;";

					outer.handler.sendEmptyMessage(10114);
				}
			}
		} catch (JSONException e) {
			outer.handler.sendEmptyMessage(10001);
		}
	}
}
