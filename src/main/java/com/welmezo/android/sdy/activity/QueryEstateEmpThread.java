/*
 * Background thread that checks whether the current customer is estate staff. After loadCustomer
 * it posts queryEstateEmp with customerId. A non-empty estateEmp object stores commName into
 * cellName and sends 10053, while an empty one sends 10054. cellName later appears in the SMS text
 * that SendSmsThread builds.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class QueryEstateEmpThread extends Thread {

	final AdminExpressCollectionActivity activity;

	QueryEstateEmpThread(
			final AdminExpressCollectionActivity adminExpressCollectionActivity) {
		activity = adminExpressCollectionActivity;
	}

	@Override
	public void run() {
		activity.loadCustomer();

		final JSONObject json = new JSONObject();

		try {
			json.put("customerId", activity.customerId);
			final String s = ApiClient.request(activity, "/api/platform.proc?",
					"queryEstateEmp", json.toString(), activity.handler, true);
			if (!StringUtils.isEmpty(s) && !StringUtils.equals("error", s)) {
				final JSONObject result = new JSONObject(s);
				if (StringUtils.equals("00000000", result.getString("errorCode"))) {// 請求成功
					// getJSONObject throws when estateEmp is missing or is not an object, and that
					// ends as 10001.
					final JSONObject cObject = result.getJSONObject("estateEmp");
					if (cObject != null && cObject.length() != 0) {
						// commName is read from the top-level result, not from estateEmp.
						activity.cellName = result.getString("commName");
						activity.handler.sendEmptyMessage(10053);
					} else {
						activity.handler.sendEmptyMessage(10054);
					}
				} else {// 請求失敗
					final Message m = activity.handler.obtainMessage();
					m.what = 10002;
					m.obj = result.getString("errorMsg");
					activity.handler.sendMessage(m);
				}
			} else {
				activity.handler.sendEmptyMessage(10001);
			}
		} catch (final JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
