/*
 * Runs a background request that asks the server for the evaluation indicator of a comma-separated
 * list of orders. It writes each result into the judged field of the matching entry in
 * activity.orders. It finds each entry through activity.typeToIndex, which the order list load
 * fills, so it only lines up with orders while that load's indexes are current. Every outcome goes
 * to activity.handler as a message code, and this thread touches no views.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class EvaluateQueryThread extends Thread {
	final TakeawayBillQueryActivity activity;
	final String orderIds;
	
	EvaluateQueryThread(TakeawayBillQueryActivity mainactivity, String s) {
		super();

		activity = mainactivity;
		orderIds = s;
	}


	public void run() {
		JSONObject checkjs = new JSONObject();

		// userId has to be loaded before it is put into the request body.
		activity.loadUserId();
		try {
			checkjs.put("userId", activity.userId);
			checkjs.put("orderIds", orderIds);
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		
		String resp = ApiClient.request(activity, 
				"/api/platform.proc?", "queryEvaluateInd", checkjs.toString(), activity.handler, false);

		if (StringUtils.isEmpty(resp)
				|| StringUtils.equals("error", resp)) {
			activity.handler.sendEmptyMessage(10001);
		} else {
			try {
				JSONObject js = new JSONObject(resp);
				if (!StringUtils.equals("00000000", js.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = js.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray array = js.getJSONArray("evaluateIndBeanList");
					
					if(array == null || array.length() == 0){
						activity.handler.sendEmptyMessage(10064);
					}else{
						for(int i=0;i<array.length();i++){
							
							String evaluateInd = array.getJSONObject(i).getString("evaluateInd");

							String orderId = array.getJSONObject(i).getString("orderId");

							// An orderId with no entry in typeToIndex is skipped rather than
							// causing a failed lookup.
							if (activity.typeToIndex.containsKey(orderId)) {
								int index = activity.typeToIndex.get(orderId);
								activity.orders.get(index).judged = evaluateInd;
							}
						}
						// 10063 is sent once, after all matches are written. An empty list sends
						// 10064 instead, and any JSON error sends 10001.
						activity.handler.sendEmptyMessage(10063);
					}
				}
			} catch (JSONException jsonexception2) {
				activity.handler.sendEmptyMessage(10001);
			}
		}
	}

}
