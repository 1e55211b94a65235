/*
 * Worker thread that fetches the user's orders of type G and status A, and replaces
 * activity.orders with the parsed list minus cash-on-delivery orders before posting 10034. An
 * empty array clears the existing list and posts 10035 instead. Network and parse failures post
 * 10001, and server errors post 10002 with errorMsg; BillHandler handles all of these codes.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.common.OrderInfoList;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadOrdersThread extends Thread {

	private final ShoppingBillActivity activity;

	LoadOrdersThread(ShoppingBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		// Refreshes activity.userId before it is put into the request.
		activity.loadUserId();
		try {
			json.put("userId", activity.userId);
			json.put("orderType", "G");
			json.put("orderStatus", "A");
			json.put("between", 1);
			String msg = ApiClient.request(activity, "/api/platform.proc?",
							"queryUserOrders", json.toString(),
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
			JSONArray ordersArray = jsonBody.getJSONArray("orderInfoList");
			if (ordersArray != null && ordersArray.length() != 0) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				Type type = new OrderListType(this).getType();
				activity.orders = gson
						.fromJson(ordersArray.toString(), type);
				// skip orders marked as cash on delivery
				Iterator<OrderInfoList> iterator = activity.orders.iterator();
				// Removal goes through the iterator, because removing from the list inside a
				// for-each loop would throw ConcurrentModificationException.
				while(iterator.hasNext()){
					OrderInfoList infoList = iterator.next();
					// Only the exact value "Y" removes an order; a null, blank or any other value
					// keeps it.
					if(StringUtils.isNotBlank(infoList.order.cashOnInd)){
						if(StringUtils.equals("Y", infoList.order.cashOnInd)){
							iterator.remove();
						}
					}
				}
				// Sent even if filtering emptied the list: two orders both marked "Y" leave zero
				// rows but still post 10034, not 10035.
				activity.handler.sendEmptyMessage(10034);
			} else {
				// Clears the current list in place instead of assigning a new one.
				activity.orders.clear();
				activity.handler.sendEmptyMessage(10035);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
