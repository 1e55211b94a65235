/*
 * Loads the user's orders of type G on a background thread. It fills orders and merchants in step,
 * one merchant per order, so index i of both lists refers to the same entry. Orders with status D
 * are also recorded in indexToStatus and statusToIndex, which the handler later uses to request
 * evaluation flags. The outcome goes to the activity handler: 10034 for a non-empty list, 10035
 * for an empty one, 10002 with errorMsg, and 10001 for an empty, "error" or malformed response.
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

class QueryOrdersThread extends Thread {
	
	final ShoppingBillQueryActivity activity;
	
	QueryOrdersThread(ShoppingBillQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		JSONObject requestObj = new JSONObject();
		activity.loadUserId();
		// All four collections are cleared before the request, so a failed query leaves them empty
		// rather than holding the previous results.
		activity.orders.clear();
		activity.merchants.clear();
		activity.indexToStatus.clear();
		activity.statusToIndex.clear();
		try {
			requestObj.put("userId", activity.userId);
			requestObj.put("orderType", "G");
			// A currentTab of 0 leaves out the between field, and a currentStatus of "X" leaves
			// out orderStatus.
			if (activity.currentTab > 0) {
				requestObj.put("between", activity.currentTab);
			}
			if (!StringUtils.equals("X", activity.currentStatus)) {
				requestObj.put("orderStatus", activity.currentStatus);
			}
			
			String result = ApiClient.request(activity, "/api/platform.proc?",
					"queryUserOrders", requestObj.toString(), activity.handler, false);
			if (StringUtils.isEmpty(result)
					|| StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject resultObj = new JSONObject(result);
				if (StringUtils.equals("00000000", resultObj
						.getString("errorCode"))) {
					JSONArray orderInfoJa = resultObj
							.getJSONArray("orderInfoList");
					
					if (orderInfoJa == null
							|| orderInfoJa.length() == 0) {
						activity.orders.clear();
						activity.handler.sendEmptyMessage(10035);
					} else {
						Gson gson = new Gson();
						for (int i = 0; i < orderInfoJa.length(); i++) {
							Order order = gson.fromJson(
												   orderInfoJa.getJSONObject(i)
												   .getJSONObject("order")
												   .toString(), Order.class);
							activity.orders.add(order);
							if (StringUtils.equals("D",
										order.orderStatus)) {
								// Maps are keyed by position in orders; for example, a D order at
								// i = 3 maps 3 to its id and its id back to 3.
								activity.indexToStatus.put(i, order.orderId);
								activity.statusToIndex.put(order.orderId, i);
							}
							Merchant merchant = gson
												.fromJson(orderInfoJa
												   .getJSONObject(i)
												   .getJSONObject("merchant")
												   .toString(),
												   Merchant.class);
							activity.merchants.add(merchant);
						}
						activity.handler.sendEmptyMessage(10034);
					}
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = resultObj
							  .getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
