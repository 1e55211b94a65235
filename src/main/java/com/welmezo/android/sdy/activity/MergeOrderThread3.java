package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.b.a.k;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import org.apache.a.a.ah;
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

		activity.loadUserId();
		
		try {
			requestObj.put("userId", activity.userId);
			JSONArray orderIdArray = new JSONArray();

			for (String orderId : activity.cartKeys) {
				orderIdArray.put(orderId);
			}

			requestObj.put("orderIdList", orderIdArray);

			String response = ApiClient.request(activity, "/api/platform.proc?", "mergeOrder", requestObj.toString(), activity.handler, true);

			if (ah.s(response) || ah.j("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject responseObj = new JSONObject(response);
				String errorCode = responseObj.getString("errorCode");
				if (!ah.j("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = responseObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					k gson = new k();

					activity.order = gson.a(responseObj.getJSONObject("order").toString(), Order.class);
					activity.handler.sendEmptyMessage(10095);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
