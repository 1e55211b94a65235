/*
 * Loads merchant info for the product's merchant on a background thread and reports through the
 * activity's handler. It sends 10001 for an empty, "error" or unparsable response. It sends 10002,
 * carrying the server's errorMsg, when errorCode is not "00000000". It sends 10076 after storing
 * the parsed MerchantInfo on the activity.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.MerchantInfo;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class MerchantInfoThread extends Thread {
	
	final ProductDetailActivity activity;
	
	MerchantInfoThread(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		activity.loadUserId();
		
		try {
			request.put("merchantCode", activity.goodsInfo.goods.merchantCode);
			request.put("userId", activity.userId);
			String response = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantInfo", request.toString(), activity.handler, true);
			
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			
			JSONObject errorResult                     = new JSONObject(response);
			if (!StringUtils.equals("00000000", errorResult.getString("errorCode"))) {
				Message message                        = activity.handler.obtainMessage();
				message.what                           = 10002;
				message.obj                            = errorResult.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			
			com.google.gson.Gson gson             = new com.google.gson.Gson();
			// merchantInfo is assigned before 10076 is sent, so the handler, which reads it for
			// that message, sees the new value.
			activity.merchantInfo      = gson.fromJson(errorResult.toString(), MerchantInfo.class);
			activity.handler.sendEmptyMessage(10076);
			
		} catch(JSONException e) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
	}

}
