/*
 * Marks one push message as deleted on the server by sending updatePushMsgStatus with status "D"
 * for the given msgSeq. It then reports to activity.handler: 10082 on success, 10002 with the
 * server message, or 10001 on a failed request or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class PushMessageDeleteThread extends Thread {

	final MyMessageActivity activity;
	final String msgSeq;
	
	PushMessageDeleteThread(MyMessageActivity activity, String msgSeq){
		this.activity = activity;
		this.msgSeq = msgSeq;
	}
	
	@Override
	public void run() {
		
		try{
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("userId", activity.userId);
			jsonObj.put("msgSeq", this.msgSeq);
			jsonObj.put("msgStatus", "D");
			
			String jsonStrResult = ApiClient.request(activity, "/api/platform.proc?", "updatePushMsgStatus", jsonObj.toString(), activity.handler, false);
			if( StringUtils.isEmpty(jsonStrResult) || StringUtils.equals("error", jsonStrResult) ){
				activity.handler.sendEmptyMessage(10001);
			}
			else{
				
				JSONObject json = new JSONObject(jsonStrResult);
				if( StringUtils.equals("00000000", json.getString("errorCode")) ){
					// 10082 is the code MyMessageHandler answers by resetting paging and reloading
					// from page 1.
					activity.handler.sendEmptyMessage(10082);
				}
				else{
					
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = json.get("errorMsg");

					activity.handler.sendMessage(msg);
				}
			}
		}
		catch(JSONException e){
			activity.handler.sendEmptyMessage(10001);
		}
	}

}
