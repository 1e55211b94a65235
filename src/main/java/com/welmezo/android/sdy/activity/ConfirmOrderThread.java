package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class ConfirmOrderThread extends Thread {
	final AdminLaundryActivity activity;
	final boolean isConfirm;
	final String orderId;

	ConfirmOrderThread(AdminLaundryActivity activity, boolean isConfirm, String orderId) {
		this.activity = activity;
		this.isConfirm = isConfirm;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		JSONObject jsonReq = new JSONObject();
		activity.loadUserInfo();
		try {
			String action = isConfirm ? "xyGetConfirm" : "xySendConfirm";
			jsonReq.put("customerId", activity.customerId);
			jsonReq.put("orderId", orderId);
			String jsonResult = ApiClient.request(activity,
					"/api/platform.proc?", action, jsonReq
							.toString(), activity.handler, true);
			if (StringUtils.isEmpty(jsonResult) || StringUtils.equals("error", jsonResult)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObj = new JSONObject(jsonResult);
				if (StringUtils.equals("00000000", jsonObj.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10094;
					if (isConfirm) {
						msg.arg1 = 0;
					} else {
						msg.arg1 = 1;
					}
					msg.obj = orderId;
					activity.handler.sendMessage(msg);
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jsonObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}

}
