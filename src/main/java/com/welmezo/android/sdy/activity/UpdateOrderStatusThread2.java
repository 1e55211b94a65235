/*
 * Background thread that sets one order's status on the server through updateOrderStatus, using
 * the order id and status given at construction. On success it sends 10065, on a server error
 * 10002 with errorMsg, and on an empty or "error" response or bad JSON 10001.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateOrderStatusThread2 extends Thread {

	final TakeawayBillActivity activity;
	final String orderId;
	final String orderStatus;

	UpdateOrderStatusThread2(TakeawayBillActivity takeawaybillactivity, String s, String s1) {
		activity = takeawaybillactivity;
		orderId = s;
		orderStatus = s1;
	}

	@Override
	public void run() {
		JSONObject jsondata = new JSONObject();
		// loadUserId is called before userId is read into the request body; keep that order.
		activity.loadUserId();
		try {
			jsondata.put("userId", activity.userId);
			jsondata.put("orderId", orderId);
			jsondata.put("orderStatus", orderStatus);
			String queryResult = ApiClient.request(activity, "/api/platform.proc?", "updateOrderStatus", jsondata.toString(), activity.handler, true);
			if (StringUtils.isEmpty(queryResult) || StringUtils.equals("error", queryResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(queryResult);
			if (StringUtils.equals("00000000", json.getString("errorCode"))) {
				activity.handler.sendEmptyMessage(10065);
			} else {
				android.os.Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
