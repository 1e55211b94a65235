/*
 * Worker thread that sends the ids of all selected bill rows to mergeOrder and parses the returned
 * order. It replaces that order's offAmt with the summed offAmt of those rows and posts the order
 * as 10095, which BillHandler turns into a payment screen launch. Errors follow the same 10001 and
 * 10002 path as the other bill threads.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MergeOrderThread extends Thread {

	private final ShoppingBillActivity activity;

	MergeOrderThread(ShoppingBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		activity.loadUserId();
		try {
			json.put("userId", activity.userId);
			JSONArray array = new JSONArray();
			for (int i = 0; i < activity.orders.size(); i++) {
				if (activity.orders.get(i).isSelected) {
					array.put(activity.orders.get(i).order.orderId);
					// The sum is added onto totalAmount's current value. Starting from 0, rows
					// with offAmt "12.5" and "7.5" give 20.0. A non-numeric offAmt throws
					// NumberFormatException, which the JSONException catch does not handle.
					activity.totalAmount += Double
							.parseDouble(activity.orders.get(i).order.offAmt);
				}
			}
			json.put("orderIdList", array);
			String msg = ApiClient.request(activity, "/api/platform.proc?", "mergeOrder", json.toString(),
							activity.handler, true);
			if (StringUtils.isEmpty(msg) || StringUtils.equals("error", msg)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonBody = new JSONObject(msg);
			if (!StringUtils.equals("00000000", jsonBody.getString("errorCode"))) {
				Message errMsg = activity.handler.obtainMessage();
				errMsg.what = 10002;
				errMsg.obj = jsonBody.getString("errorMsg");
				activity.handler.sendMessage(errMsg);
				return;
			}
			JSONObject orderBody = jsonBody.getJSONObject("order");
			com.google.gson.Gson gson = new com.google.gson.Gson();
			Order order = gson.fromJson(orderBody.toString(), Order.class);
			// The server's amount is replaced by the client-side sum as written by
			// Double.toString, so 20.0 becomes "20.0".
			order.offAmt = activity.totalAmount.toString();
			Message fintMsg = activity.handler.obtainMessage();
			fintMsg.what = 10095;
			fintMsg.obj = order;
			activity.handler.sendMessage(fintMsg);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}

	}
}
