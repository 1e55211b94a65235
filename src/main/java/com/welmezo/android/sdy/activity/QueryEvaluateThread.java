/*
 * Fetches evaluation flags for a comma-separated list of order ids on a background thread and
 * writes each flag into the matching order's judged field. The statusToIndex map built by
 * QueryOrdersThread turns each returned orderId into a position in orders. Results reach the UI
 * only as handler messages. An empty, "error" or unparsable response sends 10001, and a
 * non-matching errorCode sends 10002 with errorMsg. An empty list sends 10064, and 10063 follows
 * the updates.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryEvaluateThread extends Thread {
	
	final ShoppingBillQueryActivity activity;
	final String orderIds;
	
	QueryEvaluateThread(ShoppingBillQueryActivity activity, String orderIds) {
		this.activity = activity;
		this.orderIds = orderIds;
	}
	
	@Override
	public void run() {
		JSONObject requestObj = new JSONObject();
		activity.loadUserId();
		try {
			requestObj.put("userId", activity.userId);
			requestObj.put("orderIds", orderIds);
			
			String result = ApiClient.request(activity, "/api/platform.proc?",
					"queryEvaluateInd", requestObj.toString(), activity.handler, false);
			if (StringUtils.isEmpty(result)
					|| StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject resultObj = new JSONObject(result);
				if (StringUtils.equals("00000000", resultObj
						.getString("errorCode"))) {
					JSONArray evaluateJa = resultObj
							.getJSONArray("evaluateIndBeanList");
					
					if (evaluateJa == null
							|| evaluateJa.length() == 0) {
						activity.handler.sendEmptyMessage(10064);
					} else {
						for (int i = 0; i < evaluateJa.length(); i++) {
							String evaluateInd = evaluateJa.getJSONObject(i)
												 .getString("evaluateInd");
							String orderId = evaluateJa.getJSONObject(i)
											 .getString("orderId");
							// Ids missing from statusToIndex are skipped instead of failing the
							// whole update.
							if (activity.statusToIndex.containsKey(orderId)) {
								int index = activity.statusToIndex.get(orderId);
								activity.orders.get(index).judged = evaluateInd;
							}
						}
						activity.handler.sendEmptyMessage(10063);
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
			// A malformed response or a missing key ends as the generic 10001 message.
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
