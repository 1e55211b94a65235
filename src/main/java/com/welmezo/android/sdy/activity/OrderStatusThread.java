/*
 * Runs a background request that sets one order to a new status for the current user on the bill
 * query screen. On success it sends 10065, which the query handler answers by reloading the whole
 * list. A failed request or bad JSON sends 10001, and a non-success errorCode sends 10002 with the
 * server's errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class OrderStatusThread extends Thread {
	final TakeawayBillQueryActivity activity;
	final String orderId;
	final String orderStatus;
	
	OrderStatusThread(TakeawayBillQueryActivity mainactivity, String s, String s1) {
		super();

		activity = mainactivity;
		orderId = s;
		orderStatus = s1;
	}


	public void run() {
		JSONObject checkjs = new JSONObject();

		activity.loadUserId();
		try {
			checkjs.put("userId", activity.userId);
			checkjs.put("orderId", orderId);
			checkjs.put("orderStatus", orderStatus);
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		
		String resp = ApiClient.request(activity, 
				"/api/platform.proc?", "updateOrderStatus", checkjs.toString(), activity.handler, false);
		
		if (StringUtils.isEmpty(resp)
				|| StringUtils.equals("error", resp)) {
			activity.handler.sendEmptyMessage(10001);
		} else {
			try {
				JSONObject js = new JSONObject(resp);
				// Only the errorCode 00000000 is treated as success.
				if (!StringUtils.equals("00000000", js.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = js.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(10065);
				}
			} catch (JSONException jsonexception2) {
				activity.handler.sendEmptyMessage(10001);
			}
		}
	}

}
