/*
 * Sends one order's new status through the API on a background thread and reports through the
 * activity handler. Success posts 10065, which makes the handler reload the bills. A non-matching
 * errorCode posts 10002 with errorMsg, and an empty, "error" or malformed response posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateStatusThread extends Thread {
	
	final ShoppingBillQueryActivity activity;
	final String orderId;
	final String orderStatus;
	
	UpdateStatusThread(ShoppingBillQueryActivity activity, String orderId,
					   String orderStat) {
		this.activity = activity;
		this.orderId = orderId;
		this.orderStatus = orderStat;
	}
	
	@Override
	public void run() {
		JSONObject requestObj = new JSONObject();
		// The user id is reloaded on this thread just before it goes into the request.
		activity.loadUserId();
		try {
			requestObj.put("userId", activity.userId);
			requestObj.put("orderId", orderId);
			requestObj.put("orderStatus", orderStatus);
			
			String result = ApiClient.request(activity, "/api/platform.proc?",
					"updateOrderStatus", requestObj.toString(), activity.handler, false);
			if (StringUtils.isEmpty(result)
					|| StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject resultObj = new JSONObject(result);
				if (StringUtils.equals("00000000", resultObj
						.getString("errorCode"))) {
					activity.handler.sendEmptyMessage(10065);
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = resultObj
							  .getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			// JSONException covers both building the request and a response that lacks errorCode
			// or errorMsg.
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
