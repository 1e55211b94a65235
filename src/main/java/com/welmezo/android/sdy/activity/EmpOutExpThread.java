/*
 * Background thread that submits the pickup price through empOutExp. readUserInfo runs before the
 * payload is built, which carries workOrderId, the price text in remark, and the company and
 * waybill numbers from expressInfo. 10075 tells FixPriceHandler to toast and close the screen;
 * 10002 and 10001 report server failures and network or JSON failures.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class EmpOutExpThread extends Thread {

	final AdminExpressFixPriceActivity activity;

	EmpOutExpThread(
			final AdminExpressFixPriceActivity adminExpressFixPriceActivity) {
		activity = adminExpressFixPriceActivity;
	}

	public void run() {

		final JSONObject json = new JSONObject();
		activity.readUserInfo();

		try {
			json.put("workOrderId", activity.workOrderId);
			// expAmt is the raw text that FixPriceSubmitListener copied from priceInput, sent
			// unparsed as a string.
			json.put("expAmt", activity.remark);
			json.put("companyNo", activity.expressInfo.companyNo);
			json.put("expNo", activity.expressInfo.expNo);

			final String s = ApiClient.request(activity,
					"/api/platform.proc?", "empOutExp", json.toString(),
					activity.handler, true);
			if (!StringUtils.isEmpty(s) && !StringUtils.equals("error", s)) {
				final JSONObject result = new JSONObject(s);
				if (StringUtils.equals("00000000", result.getString("errorCode"))) {// 請求成功
					activity.handler.sendEmptyMessage(10075);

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
