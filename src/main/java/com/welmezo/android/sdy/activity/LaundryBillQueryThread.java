/*
 * Sends updateOrderStatus for one order with the given status code and reports back. It sends
 * 10065 on success, which makes the handler reload the list; 10002 with the server's errorMsg; or
 * 10001 for an empty, "error" or unparsable response.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 更新订单状态
class LaundryBillQueryThread extends Thread {

	final LaundryBillActivity activity;
	final String orderId;
	final String orderStatus;

	LaundryBillQueryThread(final LaundryBillActivity activity, final String orderId, final String orderStatus) {
		this.activity = activity;
		this.orderId = orderId;
		this.orderStatus = orderStatus;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		activity.loadUserInfo();
		try {
			request.put("userId", activity.userId);
			request.put("orderId", orderId);
			request.put("orderStatus", orderStatus);

			String response = ApiClient.request(activity, "/api/platform.proc?", "updateOrderStatus", request.toString(), activity.handler, true);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			JSONObject data = new JSONObject(response);
			// Any errorCode other than the string "00000000" counts as failure.
			if (!StringUtils.equals("00000000", data.getString("errorCode"))) {
				Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = data.getString("errorMsg");
				activity.handler.sendMessage(message);
			} else {
				activity.handler.sendEmptyMessage(10065);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
