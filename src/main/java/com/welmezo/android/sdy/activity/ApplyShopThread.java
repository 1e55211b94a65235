/*
 * Submits a new-store application in the background from fields already copied onto
 * NewStoreActivity, and reports the outcome only through messages to activity.handler. An empty or
 * "error" response, unparseable JSON or a missing errorCode key all become 10001. An errorCode
 * other than the one checked becomes 10002 carrying errorMsg, and the matching code becomes 10024.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class ApplyShopThread extends Thread {
	
	final NewStoreActivity activity;
	
	ApplyShopThread(NewStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		JSONObject jsonObject = new JSONObject();
		// Refreshes activity.userId before it is read into the request body.
		activity.loadUserId();
		try {
			jsonObject.put("merchantName", activity.storeName);
			jsonObject.put("userId", activity.userId);
			jsonObject.put("serviceType", activity.serviceId);
			jsonObject.put("cityName", activity.cityName);
			jsonObject.put("addressLine", activity.storeDescription);
			jsonObject.put("mobileNo", activity.storePhone);					
			// storeAddress is the one field NewStoreSubmitListener does not require, so its key is
			// left out of the request when it is empty.
			if (!StringUtils.isEmpty(activity.storeAddress)) {
				jsonObject.put("phoneNo", activity.storeAddress);
			}
			String result = ApiClient.request(activity, "/api/platform.proc?", "applyShop", jsonObject.toString(), activity.handler, true);
			if (!StringUtils.isEmpty(result)) {
				if (!StringUtils.equals("error", result)) {
					JSONObject jsonResult = new JSONObject(result);
					if (StringUtils.equals("00000000", jsonResult.getString("errorCode"))) {
						activity.handler.sendEmptyMessage(10024);
					} else {
						Message msg = activity.handler.obtainMessage();
						msg.what = 10002;
						msg.obj = jsonResult.getString("errorMsg");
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
