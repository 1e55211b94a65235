/*
 * Worker thread that builds the outExp request from the activity's customer data, selected
 * address, selected company and recipient fields. On success it posts 10070, which
 * SendSecondHandler answers by counting the send and closing the screen. Failures post 10001, or
 * 10002 with errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitSendExpressThread extends Thread {

	private final SendExpressSecondActivity activity;

	SubmitSendExpressThread(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		// Runs before the body is built, since the body reads customerId, customerName and userId
		// from the activity.
		activity.loadUserInfo();
		try {
			json.put("customerId", activity.customerId);
			json.put("workTime", "立即");
			// selectedAddr and selectedCompany must be set beforehand; a null one throws
			// NullPointerException, which the JSONException catch does not handle.
			json.put("commCode", activity.selectedAddr.commCode);
			json.put("companyNo", activity.selectedCompany.expressCode);
			json.put("companyName", activity.selectedCompany.expName);
			json.put("SAddressLine", activity.addrText.getText());
			json.put("SName", activity.customerName);
			// The sender's SMS number is the user's userId.
			json.put("SSmsNo", activity.userId);
			json.put("RName", activity.sendName);
			json.put("RSmsNo", activity.sendPhone);
			json.put("RAddressLine", activity.sendMemo);
			// nameValid, set by the receive-type listeners, chooses between "A" and "B".
			if(activity.nameValid){
				json.put("receiveType", "A");
			} else {
				json.put("receiveType", "B");
			}
			String msg = ApiClient.request(activity, "/api/platform.proc?", "outExp", json.toString(), activity.handler, true);
			if (StringUtils.isEmpty(msg) || StringUtils.equals("error", msg)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jObj = new JSONObject(msg);
			if (!StringUtils.equals("00000000", jObj.getString("errorCode"))) {
				Message errMsg = activity.handler.obtainMessage();
				errMsg.what = 10002;
				errMsg.obj = jObj.getString("errorMsg");
				activity.handler.sendMessage(errMsg);
				return;
			}
			activity.handler.sendEmptyMessage(10070);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
