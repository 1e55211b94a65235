/*
 * Background thread that loads the user's takeaway orders through queryUserOrders and replaces the
 * bill activity's order list. It reports through the activity's handler: 10034 when orders were
 * parsed, 10035 when the list is empty, 10002 with errorMsg on a server error, and 10001 for an
 * empty or "error" response or a JSON failure.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadTakeawayOrdersThread extends Thread {

	final TakeawayBillActivity activity;

	LoadTakeawayOrdersThread(TakeawayBillActivity takeawaybillactivity) {
		activity = takeawaybillactivity;
	}

	@Override
	public void run() {
		JSONObject jsondata = new JSONObject();
		activity.loadUserId();
		try {
			jsondata.put("userId", activity.userId);
			jsondata.put("orderType", "C");
			// The filters are fixed: order type "C", status "A" and between set to 1.
			jsondata.put("orderStatus", "A");
			jsondata.put("between", 1);
			String queryResult = ApiClient.request(activity, "/api/platform.proc?", "queryUserOrders", jsondata.toString(), activity.handler, true);
			if (StringUtils.isEmpty(queryResult) || StringUtils.equals("error", queryResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(queryResult);
			if (StringUtils.equals("00000000", json.getString("errorCode"))) {
				JSONArray jsonarray = json.getJSONArray("orderInfoList");
				if (jsonarray == null || jsonarray.length() == 0) {
					// An empty result clears the existing list instead of replacing it, so the
					// adapter then shows no rows.
					activity.orders.clear();
					activity.handler.sendEmptyMessage(10035);
				} else {
					Gson gson = new Gson();
					Type type = (new OrderListTypeToken(this)).getType();
					activity.orders = gson.fromJson(jsonarray.toString(), type);
					activity.handler.sendEmptyMessage(10034);
				}
			} else {
				android.os.Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
