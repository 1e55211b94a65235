/*
 * Fetches the customer's profile on a background thread through queryUserInfo and stores
 * customerName in the detail activity's goodsText. It then posts 10096. An empty or "error"
 * response, or a parse error, posts 10001, and a server error posts 10002 with errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class LoadUserInfoThread extends Thread {
	final AdminBillDetailActivity activity;

	LoadUserInfoThread(AdminBillDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			activity.loadUserId();
			JSONObject params = new JSONObject();
			// The request sends customerId as userId, not the userId that loadUserId loads.
			params.put("userId", activity.customerId);
			String response = ApiClient.request(activity, "/api/platform.proc?","queryUserInfo", params.toString(),
					activity.handler, true);
			if (StringUtils.isEmpty(response)
					|| StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				// The early returns keep 10096 from following a failure message.
				return;
			} else {
				JSONObject result = new JSONObject(response);
				String errorCode = result.getString("errorCode");
				if (!StringUtils.equals("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.get("errorMsg");
					activity.handler.sendMessage(msg);
					return;
				} else {
					JSONObject customerObject = (JSONObject) result.getJSONObject("customer");
					// getString throws JSONException if customerName is missing, which posts 10001
					// instead of 10096.
					activity.goodsText = customerObject.getString("customerName");
				}
			}
			activity.handler.sendEmptyMessage(10096);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
