/*
 * Fills in workOrderTime for incoming express items in the background. It walks
 * activity.inExpressList and, for each item with status "D" and a workOrderId, calls
 * queryWorkOrderInfo and copies workOrder.workTime into that item. Code 10052 is sent once, after
 * the loop finishes.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.InExpress;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class WorkOrderTimeLoadThread extends Thread {

	final MyExpressActivity activity;
	
	WorkOrderTimeLoadThread(MyExpressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		activity.loadUserIds();
		for( int i = 0; i < activity.inExpressList.size(); i++ ){
			
			// Each item has its own try, so a bad reply for one item leaves its time unset while
			// the loop goes on to the next.
			try{
				InExpress inExpress = activity.inExpressList.get(i);
				if( StringUtils.equals("D", inExpress.expStatus) && !StringUtils.isEmpty(inExpress.workOrderId) ){
					
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("workOrderId", inExpress.workOrderId);
					jsonObj.put("userId", activity.userId );
					jsonObj.put("customerId", activity.customerId);
					
					String result = ApiClient.request(activity, "/api/platform.proc?", "queryWorkOrderInfo", jsonObj.toString(), activity.handler, false);
					// A failed request is skipped without a message, and only a success code
					// writes the time.
					if( !StringUtils.isEmpty(result) && !StringUtils.equals("error", result) ){
					
						JSONObject json = new JSONObject(result);
						if( StringUtils.equals("00000000", json.getString("errorCode")) ){
							activity.inExpressList.get(i).workOrderTime = json.getJSONObject("workOrder").getString("workTime");
						}
					}
				}
			}
			catch(JSONException e){
			}
		}
		
		activity.handler.sendEmptyMessage(10052);
	}
}
