/*
 * Loads the user's orders of type "X" through queryUserOrders and fills the activity's shared
 * lists and maps, then reports to the handler. It sends 10001 for an empty, "error" or unparsable
 * response, 10002 with the server message, 10035 for no orders, and 10034 when done. The
 * collections are written on this worker thread and later read on the UI thread through
 * refreshList.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 查询用户的洗衣订单
class LaundryBillFetchThread extends Thread {

	final LaundryBillActivity activity;

	LaundryBillFetchThread(final LaundryBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		// All four collections are cleared before the request, so a failure leaves them empty
		// rather than holding the previous result.
		activity.loadUserInfo();
		activity.orders.clear();
		activity.merchants.clear();
		activity.merchantNames.clear();
		activity.nameToId.clear();
		try {
			request.put("userId", activity.userId);
			request.put("orderType", "X");

			String response = ApiClient.request(activity, "/api/platform.proc?", "queryUserOrders", request.toString(), activity.handler, true);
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
				return;
			}

			JSONArray orderInfoList = data.getJSONArray("orderInfoList");
			if (orderInfoList == null || orderInfoList.length() == 0) {
				activity.handler.sendEmptyMessage(10035);
				return;
			}

			Gson gson = new Gson();
			for (int i = 0; i < orderInfoList.length(); i++) {
				Order order = gson.fromJson(orderInfoList.getJSONObject(i).getJSONObject("order").toString(), Order.class);
				activity.orders.add(order);
				// Only orders in status "D" get entries, mapped both ways by list position. For
				// example, order "A7" at index 3 gives merchantNames 3 -> "A7" and nameToId "A7"
				// -> 3.
				if (StringUtils.equals("D", order.orderStatus)) {
					activity.merchantNames.put(i, order.orderId);
					activity.nameToId.put(order.orderId, i);
				}
				// Orders and merchants are appended in the same loop, so index i of each list
				// belongs to the same entry.
				Merchant merchant = gson.fromJson(orderInfoList.getJSONObject(i).getJSONObject("merchant").toString(), Merchant.class);
				activity.merchants.add(merchant);
			}
			activity.handler.sendEmptyMessage(10034);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
