/*
 * Background thread that sends the ids of every selected bill to mergeOrder and passes the
 * returned combined order to the bill activity's handler in message 10095. Failures follow the
 * same pattern as the other threads: 10002 carries errorMsg, and 10001 covers an empty or "error"
 * response or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OrderInfoList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MergeOrdersThread extends Thread {

	final TakeawayBillActivity activity;

	MergeOrdersThread(TakeawayBillActivity takeawaybillactivity) {
		activity = takeawaybillactivity;
	}

	@Override
	public void run() {
		JSONObject jsondata = new JSONObject();
		activity.loadUserId();
		try {
			jsondata.put("userId", activity.userId);
			JSONArray jsonarray = new JSONArray();
			// Only rows with isSelected set add their ids, in list order; with nothing selected
			// the request carries an empty orderIdList.
			for (int i = 0; i < activity.orders.size(); i++) {
				OrderInfoList orderlist = activity.orders.get(i);
				if (orderlist.isSelected) {
					jsonarray.put(orderlist.order.orderId);
				}
			}
			jsondata.put("orderIdList", jsonarray);
			String queryResult = ApiClient.request(activity, "/api/platform.proc?", "mergeOrder", jsondata.toString(), activity.handler, true);
			if (StringUtils.isEmpty(queryResult) || StringUtils.equals("error", queryResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(queryResult);
			if (StringUtils.equals("00000000", json.getString("errorCode"))) {
				// The "order" object is required on success; if it is absent, getJSONObject throws
				// and the catch sends 10001.
				Order order = (new Gson()).fromJson(json.getJSONObject("order").toString(), com.welmezo.android.sdy.common.Order.class);
				android.os.Message msg = activity.handler.obtainMessage();
				msg.what = 10095;
				msg.obj = order;
				activity.handler.sendMessage(msg);
				return;
			} else {
				android.os.Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
