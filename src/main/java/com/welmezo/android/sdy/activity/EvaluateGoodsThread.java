/*
 * Sends the chosen star rating for an order in the background, then reports through
 * activity.handler. It posts 10067 when errorCode matches, 10002 with errorMsg when it does not,
 * and 10001 for an empty or "error" response or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class EvaluateGoodsThread extends Thread {
	
	final PayEvaluationActivity activity;
	
	EvaluateGoodsThread(PayEvaluationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.loadUserId();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderId", activity.orderId);
			jsonObject.put("userId", activity.userId);
			// rating goes out as a string, and the score listeners set it from 0 to 4, so
			// ScoreTwoListener's choice is sent as "2".
			jsonObject.put("score", String.valueOf(activity.rating));
			String result = ApiClient.request(activity, "/api/platform.proc?", "evaluateMerchantGoods", jsonObject.toString(), activity.handler, true);
			if (!StringUtils.isEmpty(result)) {
				if (!StringUtils.equals("error", result)) {
					JSONObject jsonResult = new JSONObject(result);
					if (StringUtils.equals("00000000", jsonResult.getString("errorCode"))) {
						activity.handler.sendEmptyMessage(10067);
					} else {
						Message msg = activity.handler.obtainMessage();
						msg.what = 10002;
						// get returns an Object, and the handler calls toString on it before
						// showing it.
						msg.obj = jsonResult.get("errorMsg");
						activity.handler.sendMessage(msg);
					}
				} else {
					activity.handler.sendEmptyMessage(10001);
				}
			} else {
				activity.handler.sendEmptyMessage(10001);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
	
}
