/*
 * Worker thread that sends a new status for one order to updateOrderStatus. On success it posts
 * 10065, which makes BillHandler remove the row at activity.pendingIndex. The caller fixes orderId
 * and orderStatus at construction, while the user id is reloaded on each run. Failures post 10001,
 * or 10002 with the server's errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateOrderStatusThread extends Thread {

	private final ShoppingBillActivity activity;
	private final String orderId;
	private final String orderStatus;

	UpdateOrderStatusThread(ShoppingBillActivity activity,
			String orderId, String orderStatus) {
		this.activity = activity;
		this.orderId = orderId;
		this.orderStatus = orderStatus;
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		// Refreshes activity.userId so the request carries the current user.
		activity.loadUserId();
		try {
			json.put("userId", activity.userId);
			json.put("orderId", orderId);
			json.put("orderStatus", orderStatus);
			String msg = ApiClient.request(activity, "/api/platform.proc?", "updateOrderStatus",
							json.toString(), activity.handler, true);
			if (StringUtils.isEmpty(msg) || StringUtils.equals("error", msg)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonBody = new JSONObject(msg);
			// Any errorCode other than "00000000" is reported as a failure, and the row stays in
			// the list.
			if (!StringUtils.equals("00000000", jsonBody.getString("errorCode"))) {
				Message errMsg = activity.handler.obtainMessage();
				errMsg.what = 10002;
				errMsg.obj = jsonBody.getString("errorMsg");
				activity.handler.sendMessage(errMsg);
				return;
			}
			activity.handler.sendEmptyMessage(10065);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
