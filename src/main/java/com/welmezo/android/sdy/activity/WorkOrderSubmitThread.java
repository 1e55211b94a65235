/*
 * Submits a new work order of type "A", built from the form fields of AddRepairRequestActivity,
 * through the genWorkOrder call. On success the returned workOrderId is stored on the activity
 * before 10048 is sent, so the handler can read it. Server errors forward errorMsg with 10002, and
 * failed requests or bad JSON send 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class WorkOrderSubmitThread extends Thread {

	final AddRepairRequestActivity activity;
	
	WorkOrderSubmitThread( AddRepairRequestActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		JSONObject jsonObj = new JSONObject();
		activity.loadUserInfo();
		try {
			
			jsonObj.put("createCust", activity.customerId);
			jsonObj.put("customerId", activity.customerId);
			jsonObj.put("workTime", activity.repairTime );
			jsonObj.put("woType", "A" );
			jsonObj.put("woDesc", activity.problemDesc);
			jsonObj.put("woMemo", activity.remark);
			jsonObj.put("addrDesc", activity.addressDesc);
			// activity.communityInfo and its estate must be set; a null there throws outside the
			// JSONException catch.
			jsonObj.put("merchantCode", activity.communityInfo.estate.merchantCode);
			jsonObj.put("userId", activity.userId);
			
			String result = ApiClient.request(activity, "/api/platform.proc?", "genWorkOrder", jsonObj.toString(), activity.handler, true);
			
			if( StringUtils.isEmpty(result) || StringUtils.equals("error", result) ){
				activity.handler.sendEmptyMessage(10001);
			}
			else{
				
				JSONObject json = new JSONObject(result);
				if( StringUtils.equals("00000000", json.getString("errorCode")) ){
					
					activity.workOrderId = json.getString("workOrderId");
					activity.handler.sendEmptyMessage(10048);
				}
				else{
					
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = json.getString("errorMsg");
					
					activity.handler.sendMessage(msg);
				}
			}
		}
		catch(JSONException e){
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
