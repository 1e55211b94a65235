/*
 * Asks the platform API, via queryEvaluateInd, whether the given orders have been evaluated. Each
 * returned indicator is written into the matching order's judged field. Orders are found through
 * activity.indexByOrderId. A finished update posts 10063, an empty result 10064, and failures post
 * 10001, or 10002 with the server message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 查询是否已评价 **/
class OrderEvaluateThread extends Thread {

	final BillQueryActivity activity;
	final String orderIds;

	OrderEvaluateThread(BillQueryActivity billQueryActivity,String ordersids) {
		this.activity = billQueryActivity;
		this.orderIds = ordersids;
	}

	@Override
	public void run() {
		JSONObject jo1 = new JSONObject();
		activity.loadUserId();
		try {
			jo1.put("userId", activity.userId);
			jo1.put("orderIds", orderIds);
			String response = ApiClient
					.request(activity, "/api/platform.proc?",
							"queryEvaluateInd", jo1.toString(),
							activity.handler, false);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject root = new JSONObject(response);
				if (!StringUtils.equals("00000000", root.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = root.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray orderInds = root.getJSONArray("evaluateIndBeanList");
					// An empty list skips the loop and reports 10064 instead of 10063.
					if (orderInds == null || orderInds.length() == 0) {
						activity.handler.sendEmptyMessage(10064);
						return;
					}
					
					String orderId = "";
					String evaluateInd = "";
					int index = 0;
					for(int i = 0; i < orderInds.length(); i++){
						 evaluateInd = orderInds.getJSONObject(i).getString("evaluateInd");
						 orderId = orderInds.getJSONObject(i).getString("orderId");
						 // Ids absent from indexByOrderId are skipped; the shown loaders record
						 // only orders with status D there.
						 if(activity.indexByOrderId.containsKey(orderId)){
							 index = activity.indexByOrderId.get(orderId);
							 activity.orders.get(index).judged = evaluateInd;
						 }
					}
					activity.handler.sendEmptyMessage(10063);
					}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
