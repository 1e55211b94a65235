/*
 * Asks the server for the current order's status on a worker thread and posts it to the payment
 * activity's handler as message 10043 with the status string as the object. An empty or "error"
 * response, or any JSON parse failure, sends 10001; an errorCode other than eight zeros sends
 * 10002 carrying errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusQueryThread extends Thread {

	final PaymentSelectActivity activity;
	
	OrderStatusQueryThread (PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.loadUserInfo();
			JSONObject reqObj = new JSONObject();
			reqObj.put("orderId", activity.order.orderId);
			reqObj.put("userId", activity.userId);
			
			String response = ApiClient.request(activity, "/api/platform.proc?", 
				"queryOrderInfo", reqObj.toString(), activity.handler, false);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject retObj = new JSONObject(response);
			if (!StringUtils.equals("00000000", retObj.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = retObj.get("errorMsg");
				activity.handler.sendMessage(msg);
			} else {
				// Expects an "order" object holding an orderStatus string; if either is missing,
				// the JSONException path sends 10001.
				JSONObject orderObj = retObj.getJSONObject("order");
				String orderStatus = orderObj.getString("orderStatus");
				
				Message msg = activity.handler.obtainMessage();
				msg.what = 10043;
				msg.obj = orderStatus;
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}

}
