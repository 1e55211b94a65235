/*
 * Books delivery of the selected order in the background on the query screen, through xySend. It
 * sends the order id, customer id, chosen service time, address and commCode. Success sends 10093
 * with arg1 0, which QueryHandler shows as a delivery request toast before reloading. A failure
 * code sends 10002 with the server message, and an empty or error reply or bad JSON sends 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitQueryServiceTimeThread
extends Thread {
	
	final LaundryBillQueryActivity         activity;
	final String                           serviceTime;

	SubmitQueryServiceTimeThread(LaundryBillQueryActivity activity, final String serviceTime) {

		super();
		this.activity    = activity;
		this.serviceTime = serviceTime;
	}

	@Override
	public void run() {

		JSONObject request = new JSONObject();
		// customerId is loaded before the request is built; selectedOrder must already be set.
		activity.loadUserInfo();

		try {

			request.put("orderId",     activity.selectedOrder.orderId);
			request.put("customerId",  activity.customerId);
			request.put("serviceTime", serviceTime);
			request.put("addrDesc",    activity.selectedOrder.addrDesc);
			request.put("commCode",    activity.selectedOrder.commCode);

			String response = ApiClient.request(activity, "/api/platform.proc?", "xySend", request.toString(), activity.handler, true);

			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) { activity.handler.sendEmptyMessage(10001); return; }

			JSONObject data = new JSONObject(response);

			if (StringUtils.equals("00000000", data.getString("errorCode")) == false) {

				Message error = activity.handler.obtainMessage();
				error.what    = 10002;
				error.obj     = data.getString("errorMsg");
				activity.handler.sendMessage(error);
				return;
			}
			else {

				Message message = activity.handler.obtainMessage();
				message.what    = 10093;
				message.arg1    = 0;
				activity.handler.sendMessage(message);
				return;
			}
		}
		catch (JSONException e) {

			activity.handler.sendEmptyMessage(10001);
		}
	}
}
