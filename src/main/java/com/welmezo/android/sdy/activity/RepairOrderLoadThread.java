/*
 * Fetches one order by orderNo on a background thread through queryOrderInfo and reports back only
 * through activity.handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class RepairOrderLoadThread extends Thread {
	final RepairOrderDetailActivity activity;
	final String orderNo;

	RepairOrderLoadThread(RepairOrderDetailActivity activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public void run() {
		try {
			// loadUserInfo fills activity.userId, which the request needs, so it runs first.
			activity.loadUserInfo();
			JSONObject params = new JSONObject();
			params.put("orderId", orderNo);
			params.put("userId", activity.userId);
			String result = ApiClient.request(activity, "/api/platform.proc?", "queryOrderInfo", params.toString(),
					activity.handler, true);
			// An empty body or "error" becomes 10001; an errorCode other than "00000000" becomes
			// 10002 carrying errorMsg as an Object.
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject data = new JSONObject(result);
			if (!StringUtils.equals("00000000", data.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = data.get("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			// The parsed Order is stored before 10043 is sent, so the handler sees it. A missing
			// order object throws JSONException and ends as 10001.
			activity.order = new Gson().fromJson(data.getJSONObject("order").toString(), Order.class);
			activity.handler.sendEmptyMessage(10043);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
