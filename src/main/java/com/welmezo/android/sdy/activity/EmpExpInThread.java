/*
 * Runs on a background thread to submit one empExpIn request built from the activity's looked-up
 * customer id, two text inputs and a stored company code. The outcome goes back only as messages
 * to the activity's handler, with distinct codes for success, a server error text, an empty reply
 * and unparseable JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class EmpExpInThread extends Thread {

	final AdminExpressCollectionActivity activity;

	EmpExpInThread(
			final AdminExpressCollectionActivity adminExpressCollectionActivity) {
		activity = adminExpressCollectionActivity;
	}

	@Override
	public void run() {
		final JSONObject json = new JSONObject();

		try {
			// A null or blank id skips the request entirely and sends 10002 with a fixed text
			// instead.
			if (StringUtils.isNotBlank(activity.lookedUpCustomerId)) {
				json.put("customerId", activity.lookedUpCustomerId);

				json.put("smsMobileNo", activity.nameInput.getText().toString());
				json.put("expNo", activity.numberInput.getText().toString());
				json.put("companyNo", PreferenceUtil.getString(activity,
						"emp_expCorpCode"));

				final String s = ApiClient.request(activity,
						"/api/platform.proc?", "empExpIn", json.toString(),
						activity.handler, true);
				// An empty or literal "error" reply is reported as 10001 without parsing.
				if (!StringUtils.isEmpty(s) && !StringUtils.equals("error", s)) {
					final JSONObject result = new JSONObject(s);
					if (StringUtils.equals("00000000", result.getString("errorCode"))) {// 請求成功
						activity.handler.sendEmptyMessage(10028);

					} else {// 請求失敗
						final Message m = activity.handler.obtainMessage();
						m.what = 10002;
						m.obj = result.getString("errorMsg");
						activity.handler.sendMessage(m);
					}
				} else {
					activity.handler.sendEmptyMessage(10001);
				}
			} else {
				final Message m = activity.handler.obtainMessage();
				m.what = 10002;
				m.obj = "代收快递失败，未获取到customerId！";
				activity.handler.sendMessage(m);
			}
		} catch (final JSONException e) {
			// Missing errorCode or errorMsg keys also end here, since getString throws
			// JSONException.
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
