/*
 * Loads the customer's incoming express list in the background. It posts customerId to
 * queryExpInList, stores the parsed list in activity.inExpressList and reports through
 * activity.handler. The codes are 10029 for items, 10030 for none, 10002 with the server message,
 * and 10001 on a failed request or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;

class ExpressListLoadThread extends Thread {

	final MyExpressActivity activity;
	
	ExpressListLoadThread(MyExpressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		JSONObject jsonObj = new JSONObject();
		// Called before the request body is built, which reads activity.customerId. The call sits
		// outside the JSONException catch.
		activity.loadUserIds();
		try {
						
			jsonObj.put("customerId", activity.customerId );
			
			String result = ApiClient.request(activity, "/api/platform.proc?", "queryExpInList", jsonObj.toString(), activity.handler, false);
			
			if( StringUtils.isEmpty(result) || StringUtils.equals("error", result) ){
				activity.handler.sendEmptyMessage(10001);
			}
			else{
				
				JSONObject json = new JSONObject(result);
				if( StringUtils.equals("00000000", json.getString("errorCode")) ){
					
					JSONArray jsonArray = json.getJSONArray("list");
					if( jsonArray == null || jsonArray.length() == 0 ){
						
						// An empty result clears the existing list in place, so rows from an
						// earlier load do not remain.
						activity.inExpressList.clear();
						activity.handler.sendEmptyMessage(10030);
					}
					else{
						
						Gson gson = new Gson();
						Type listType = new InExpressListType(this).getType();
						
						// A non-empty result replaces the list object rather than refilling it, so
						// code holding the old reference keeps the old rows.
						activity.inExpressList = gson.fromJson(jsonArray.toString(), listType );
						activity.handler.sendEmptyMessage(10029);
					}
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
