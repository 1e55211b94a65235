/*
 * Background thread that texts an arrival notice to the phone in nameInput through the
 * /noauth/smsSend endpoint, using the ApiClient overload without an activity context. It reports
 * with its own codes: 10097 on success, 20087 with the server's errorMsg, and 20086 on an empty,
 * "error" or unparsable response.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SendSmsThread extends Thread {

	final AdminExpressCollectionActivity activity;

	SendSmsThread(
			final AdminExpressCollectionActivity adminExpressCollectionActivity) {
		activity = adminExpressCollectionActivity;
	}

	@Override
	public void run() {
		try {
			final JSONObject json = new JSONObject();
			json.put("mobileList", activity.nameInput.getText().toString());
			// The text embeds cellName, which QueryEstateEmpThread sets, and smsMobile, so both
			// should be loaded before this thread runs.
			json.put("message", "您的快递已到" + activity.cellName
					+ "青禾服务点，请关注青禾生活微信公众号下载APP，通过APP中取件二维码领取，联系电话"
					+ activity.smsMobile);
			json.put("sendUser", activity.customerId);
			json.put("msgType", "B");

			final String s = ApiClient.request("/noauth/smsSend",
					json.toString(), activity.handler, false);
			if (!StringUtils.isEmpty(s) && !StringUtils.equals("error", s)) {
				final JSONObject result = new JSONObject(s);
				if (StringUtils.equals("00000000", result.getString("errorCode"))) {
					activity.handler.sendEmptyMessage(10097);
				} else {// 請求失敗
					final Message m = activity.handler.obtainMessage();
					m.what = 20087;
					m.obj = result.get("errorMsg");
					activity.handler.sendMessage(m);
					return;
				}
			} else {
				activity.handler.sendEmptyMessage(20086);
			}
		} catch (final JSONException e) {
			activity.handler.sendEmptyMessage(20086);
		}
		super.run();
	}
}
