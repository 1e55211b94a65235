/*
 * Sends the address picked on AddReceiveAddressActivity to receiveAddrMag off the main thread and
 * reports the outcome to the activity's handler: 10021 on success, 10002 with errorMsg when
 * errorCode is not 00000000, and 10001 for an empty or "error" reply or any JSON failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 线程,添加收件地址
class AddReceiveAddressThread extends Thread {
	final AddReceiveAddressActivity activity;

	AddReceiveAddressThread(AddReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		// Fills activity.userId before it is read into the request.
		activity.loadUserId();
		try {
			request.put("stateName", activity.selectedState);
			request.put("cityName", activity.selectedCity);
			request.put("district", activity.selectedDistrict);
			request.put("addressLine", activity.communityText);
			request.put("userId", activity.userId);
			request.put("operType", "A");
			// defaultInd is Y only when activity.initialized is true, otherwise N.
			if (activity.initialized) {
				request.put("defaultInd", "Y");
			} else {
				request.put("defaultInd", "N");
			}
			String response = ApiClient.request(activity, "/api/platform.proc?", "receiveAddrMag", request.toString(), activity.handler, true);
			// An empty body and the literal string error are both treated as failure before any
			// parsing.
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject result = new JSONObject(response);
			if (!StringUtils.equals("00000000", result.getString("errorCode"))) {
				Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = result.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			activity.handler.sendEmptyMessage(10021);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
