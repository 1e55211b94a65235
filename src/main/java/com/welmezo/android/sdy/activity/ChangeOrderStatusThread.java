/*
 * Background thread that asks the platform API to set one order's status and reports the outcome
 * through the bill list screen's handler: 10001 for an empty or "error" reply or unparsable JSON,
 * 10002 with the server's errorMsg for any errorCode other than 00000000, and 10065 on success.
 * The user id is loaded before the payload is built so the request carries the current value.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class ChangeOrderStatusThread extends Thread{

	final AdminBillActivity activity;
	final String orderId,orderStatus;
	
	ChangeOrderStatusThread(AdminBillActivity a, String orderId, String orderStatus){
		this.activity = a;
		this.orderId = orderId;
		this.orderStatus = orderStatus;
	}
	
	@Override
	public void run() {
		JSONObject obj = new JSONObject();
		activity.loadUserId();
		try {
			obj.put("userId", activity.userId);
			obj.put("orderId", this.orderId);
			obj.put("orderStatus", this.orderStatus);
			
			String resp = ApiClient.request(activity, "/api/platform.proc?", "updateOrderStatus", obj.toString(), activity.handler, false);
			// An empty body or the literal "error" is treated as a network failure, before any
			// JSON parsing.
			if(StringUtils.isEmpty(resp) || StringUtils.equals("error", resp)){
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			
			JSONObject respObj = new JSONObject(resp);
			String errorCode = respObj.getString("errorCode");
			if(!StringUtils.equals("00000000", errorCode)){
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = respObj.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			
			activity.handler.sendEmptyMessage(10065);
			
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
	}
}
