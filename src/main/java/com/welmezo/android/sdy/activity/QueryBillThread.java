/*
 * Background thread that asks the platform for a merchant's transaction totals between the start
 * and end dates shown on screen. On success it stores the count and amount strings on the activity
 * and posts 10111 so the handler displays them; failures post 10001, or 10002 with the server's
 * message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class QueryBillThread extends Thread{

	final AdminBillCheckActivity activity;
	
	QueryBillThread(AdminBillCheckActivity a){
		this.activity = a;
	}
	
	@Override
	public void run() {
		JSONObject obj = new JSONObject();
		activity.loadUserId();
		try {
			obj.put("merchantCode", activity.merchantCode);
			obj.put("userId", activity.userId);
			// Both dates get " 00:00:00" appended, so the end date is sent as the start of that
			// day.
			obj.put("startDate", activity.startDateView.getText().toString() + " 00:00:00");
			obj.put("endDate", activity.endDateView.getText().toString() + " 00:00:00");
			
			String resp = ApiClient.request(activity, "/api/platform.proc?", "merchantTrxnBill", obj.toString(), activity.handler, true);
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
			
			// The totals are written before 10111 is posted, so the handler reads them only after
			// they are set.
			activity.trxnCount = respObj.getString("trxnCount");
			activity.trxnAmount = respObj.getString("trxnAmount");
			
			activity.handler.sendEmptyMessage(10111);
			
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
	}
}
