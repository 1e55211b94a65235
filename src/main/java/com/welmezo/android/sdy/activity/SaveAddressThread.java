/*
 * Background thread that saves a new default address for the user through the platform API and
 * reports through the add-address screen's handler: 10021 on success, 10001 for an empty or
 * "error" reply or unparsable JSON, and 10002 with the server's message for any other errorCode.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressThread extends Thread{

	final WXAddAddressActivity activity;
	
	SaveAddressThread(WXAddAddressActivity a){
		this.activity = a;
	}
	
	@Override
	public void run() {
		JSONObject obj = new JSONObject();
		try {
			// The phone number goes in the towerNo field and the detail text in houseNo;
			// defaultInd Y and operType A are the same on every save.
			obj.put("towerNo", activity.phoneNumber);
			obj.put("houseNo", activity.addressDetail);
			obj.put("commCode", activity.selectedCommunity.commCode);
			obj.put("defaultInd", "Y");
			obj.put("userId", activity.userId);
			obj.put("operType", "A");
			
			String resp = ApiClient.request(activity, "/api/platform.proc?", "saveAddrInfos", obj.toString(), activity.handler, false);
			if(StringUtils.isEmpty(resp) || StringUtils.equals("error", resp)){
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			
			JSONObject respObj = new JSONObject(resp);
			String errorCode = respObj.getString("errorCode");
			if(!StringUtils.equals("00000000", errorCode)){
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = respObj.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			
			activity.handler.sendEmptyMessage(10021);
			
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
	}
}
