/*
 * Asks the server on a background thread to merge the orders whose ids GenOrderThread collected in
 * cartKeys. The request holds userId and the id list. On success, the reply's order object
 * replaces activity.order and 10095 is sent to the activity's handler. An empty or error reply
 * sends 10001, a non-success errorCode sends 10002 with errorMsg, and malformed JSON also sends
 * 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合并多个订单
 */
class MergeOrderThread3 extends Thread {
	final TakeawayConfirmActivity activity;
	
	MergeOrderThread3(TakeawayConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		JSONObject requestObj = new JSONObject();

		// userId has to be loaded before it is put into the request.
		activity.loadUserId();
		
		try {
			requestObj.put("userId", activity.userId);
			JSONArray orderIdArray = new JSONArray();

			// Ids are sent in the order they were added to cartKeys; an empty list still sends the
			// request, with an empty orderIdList.
			for (String orderId : activity.cartKeys) {
				orderIdArray.put(orderId);
			}

			requestObj.put("orderIdList", orderIdArray);

			String response = ApiClient.request(activity, "/api/platform.proc?", "mergeOrder", requestObj.toString(), activity.handler, true);

			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject responseObj = new JSONObject(response);
				String errorCode = responseObj.getString("errorCode");
				if (!StringUtils.equals("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = responseObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					Gson gson = new Gson();

					activity.order = gson.fromJson(responseObj.getJSONObject("order").toString(), Order.class);
					activity.handler.sendEmptyMessage(10095);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
