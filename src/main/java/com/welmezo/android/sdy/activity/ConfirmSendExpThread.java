/*
 * Background thread that confirms an express hand-over by posting makeSureSendExpIn with the
 * customer id, waybill number, confirm code, confirm customer and the activity's expressType. It
 * reports to the activity's handler by code: 10060 on success, 10002 with the server's errorMsg,
 * and 10001 for an empty or "error" response or a JSON failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class ConfirmSendExpThread extends Thread {

	final AdminExpressIdentifyActivity activity;

	final String expNo, confirmCode, confirmCust;

	ConfirmSendExpThread(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity,
			final String expNo, final String confirmCode,
			final String confirmCust) {
		activity = adminExpressIdentifyActivity;
		this.expNo = expNo;
		this.confirmCode = confirmCode;
		this.confirmCust = confirmCust;
	}

	@Override
	public void run() {
		// loadCustomerId runs first so that customerId is set before it is put into the request.
		activity.loadCustomerId();

		final JSONObject json = new JSONObject();

		try {
			json.put("customerId", activity.customerId);
			json.put("expNo", expNo);
			json.put("confirmCode", confirmCode);
			json.put("confirmCust", confirmCust);
			json.put("confirmType", activity.expressType);

			final String s = ApiClient
					.request(activity, "/api/platform.proc?",
							"makeSureSendExpIn", json.toString(),
							activity.handler, true);
			if (!StringUtils.isEmpty(s) && !StringUtils.equals("error", s)) {
				final JSONObject result = new JSONObject(s);
				// An errorCode of "00000000" is the only value treated as success; any other code
				// sends its errorMsg on as 10002.
				if (StringUtils.equals("00000000", result.getString("errorCode"))) {// 請求成功
					activity.handler.sendEmptyMessage(10060);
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
