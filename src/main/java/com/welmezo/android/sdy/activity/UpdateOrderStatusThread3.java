/*
 * Sends one order status change to updateOrderStatus on a background thread and reports the result
 * through the bill query handler. Success posts 10065, which makes the handler reload the list
 * from page 1. An empty or "error" response, or a parse failure, posts 10001, and a non-"00000000"
 * errorCode posts 10002 with errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateOrderStatusThread3 extends Thread {
	final AdminBillQueryActivity activity;
	final String orderId;
	final String orderStatus;
	
	UpdateOrderStatusThread3(AdminBillQueryActivity activity,String orderId,String orderStatus) {
		this.activity= activity;
		this.orderId = orderId;
		this.orderStatus = orderStatus;
	}
	@Override
	public void run() {
		JSONObject params = new JSONObject();
		// loadUserId runs before userId is put into the request.
		activity.loadUserId();
		try {
			params.put("userId", activity.userId);
			params.put("orderId", orderId);
			params.put("orderStatus", orderStatus);
			String response = ApiClient.request(activity, "/api/platform.proc?","updateOrderStatus", params.toString(),
					activity.handler, false);
			// ApiClient.request signals failure with an empty string or the literal "error".
			if (StringUtils.isEmpty(response)
					|| StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject result = new JSONObject(response);
				String errorCode = result.getString("errorCode");
				if (!StringUtils.equals("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					// Success sends no data; the handler reloads the orders to show the new
					// status.
					activity.handler.sendEmptyMessage(10065);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
		
	}
}
