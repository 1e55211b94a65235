/*
 * Sets the current order's status to "D" on the server from a background thread, for the
 * pay-confirmation screen. It sends userId and orderId as updateOrderStatus and reports through
 * the activity's handler. The handler gets 10065 on success, 10002 with errorMsg for a failing
 * errorCode, and 10001 for an empty, "error" or unparsable reply.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 修改订单状态的线程
class UpdateOrderStatusThread6 extends Thread {
	private final ConfirmPayActivity activity;

	UpdateOrderStatusThread6(ConfirmPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject param = new JSONObject();
		// loadUserInfo runs first so that userId is set before the request is built.
		activity.loadUserInfo();
		try {
			param.put("userId", activity.userId);
			param.put("orderId", activity.orderId);
			param.put("orderStatus", "D");
			String rej = ApiClient.request(activity, "/api/platform.proc?",
					"updateOrderStatus", param.toString(), activity.handler,
					false);
			if (StringUtils.isEmpty(rej) || StringUtils.equals("error", rej)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jo = new JSONObject(rej);
				String code = jo.getString("errorCode");
				if (!StringUtils.equals("00000000", code)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jo.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {

					activity.handler
							.sendEmptyMessage(10065);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}

	}
}
