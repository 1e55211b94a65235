/*
 * Queries the track of one shipment number for ExpressQueryActivity's selected company and reports
 * the result to its handler by message code.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 查询快递物流信息
class ExpressQueryThread extends Thread {

	final ExpressQueryActivity activity;
	final String expNo;

	ExpressQueryThread(ExpressQueryActivity activity, String expNo) {
		this.activity = activity;
		this.expNo = expNo;
	}

	@Override
	public void run() {
		JSONObject jsonObj = new JSONObject();
		// Fills activity.userId before it goes into the request.
		activity.loadUserId();
		try {
			jsonObj.put("userId", activity.userId);
			jsonObj.put("companyNo", activity.company.expCorpCode);
			jsonObj.put("expNo", expNo);

			String result = ApiClient.request(activity, "/api/platform.proc?", "queryExpTrack", jsonObj.toString(), activity.handler, true);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			JSONObject json = new JSONObject(result);
			if (StringUtils.equals("00000000", json.getString("errorCode"))) {
				JSONArray jsonArray = json.getJSONArray("list");
				// A present but empty list gives 10030, while a missing list key throws and ends
				// as 10001.
				if (jsonArray == null || jsonArray.length() == 0) {
					activity.handler.sendEmptyMessage(10030);
				} else {
					// history is set before 10029 is sent, so the handler can read it when it
					// runs.
					activity.history = jsonArray;
					activity.handler.sendEmptyMessage(10029);
				}
			} else {
				// Any errorCode other than 00000000 passes errorMsg to the handler as 10002.
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
