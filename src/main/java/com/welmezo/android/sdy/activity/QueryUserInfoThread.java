/*
 * Background thread that looks up a customer by the phone typed in nameInput, sent as userId. It
 * stores the returned customerId in lookedUpCustomerId for EmpExpInThread. 10098 is sent only
 * after a successful lookup; a failure sends 10002 with errorMsg or 10001 and returns early.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class QueryUserInfoThread extends Thread {

	final AdminExpressCollectionActivity activity;

	QueryUserInfoThread(
			final AdminExpressCollectionActivity adminExpressCollectionActivity) {
		activity = adminExpressCollectionActivity;
	}

	@Override
	public void run() {
		try {

			activity.loadCustomer();

			final JSONObject json = new JSONObject();

			json.put("userId", activity.nameInput.getText().toString());

			final String s = ApiClient.request(activity,
					"/api/platform.proc?", "queryUserInfo", json.toString(),
					activity.handler, true);
			if (!StringUtils.isEmpty(s) && !StringUtils.equals("error", s)) {
				final JSONObject result = new JSONObject(s);
				if (StringUtils.equals("00000000", result.getString("errorCode"))) {// 請求成功
					// getJSONObject or getString throws if customer or customerId is missing,
					// which sends 10001.
					final JSONObject customer = result
							.getJSONObject("customer");
					activity.lookedUpCustomerId = customer.getString("customerId");
				} else {// 請求失敗
					final Message m = activity.handler.obtainMessage();
					m.what = 10002;
					// get is used here, so obj holds the raw JSON value rather than a String.
					m.obj = result.get("errorMsg");
					activity.handler.sendMessage(m);
					return;
				}
			} else {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			activity.handler.sendEmptyMessage(10098);
		} catch (final JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
