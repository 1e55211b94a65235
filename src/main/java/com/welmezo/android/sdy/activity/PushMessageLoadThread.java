/*
 * Loads one page of unread push messages in the background and appends it to activity.messageList.
 * The page number and size come from activity.pageIndex and activity.pageSize. The raw JSON of
 * each non-empty page is also stored in SdyApplication.cache under "pushmsg_" plus the page
 * number, which PushMessageRefreshListener reads back on pull-up. The thread sets
 * activity.allLoaded when a page is short or empty, then sends a code to activity.handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.PushMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class PushMessageLoadThread extends Thread {

	final MyMessageActivity activity;
	
	PushMessageLoadThread(MyMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		try {
			
			activity.loadUserInfo();
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("userId", activity.userId);
			jsonObj.put("msgStatus", "N");
			jsonObj.put("pageNo", activity.pageIndex);
			jsonObj.put("pageSize", activity.pageSize);

			String jsonStrResult = ApiClient.request(activity, "/api/platform.proc?", "queryPushMsgList", jsonObj.toString(), activity.handler, false);

			if( StringUtils.isEmpty(jsonStrResult) || StringUtils.equals("error", jsonStrResult) ){

				activity.handler.sendEmptyMessage(10001);
			} 
			else {

				JSONObject json = new JSONObject(jsonStrResult);
				if( StringUtils.equals("00000000", json.getString("errorCode")) ){

					JSONArray messages = json.getJSONArray("pushMsgList");
					if( messages != null && messages.length() != 0 ){

						// cache each page so that paging up can be served locally
						SdyApplication.cache.put("pushmsg_"+activity.pageIndex,
								messages.toString());
						
						Gson gson = new Gson();
						Type listType = new PushMessageListType(this).getType();
						
						ArrayList<PushMessage> tmpMessageList = new ArrayList<PushMessage>();
						tmpMessageList = gson.fromJson(messages.toString(),listType);
						// Appending rather than replacing keeps earlier pages; a pull-down refresh
						// clears the list before page 1 is loaded.
						for( PushMessage message : tmpMessageList ){
							activity.messageList.add(message);
						}
						
						// A short page ends paging. With pageSize 10, a page of 7 sets allLoaded,
						// and the next pull-up sends 3000 without a request.
						if( tmpMessageList.size() < activity.pageSize ){
							activity.allLoaded = true;
						}
						activity.handler.sendEmptyMessage(10068);
					}
					else{
						
						// An empty page also ends paging. Code 3000 is sent when earlier pages are
						// already shown, and 10069 when there are no messages at all.
						activity.allLoaded = true;
						
						if( activity.messageList.size() != 0 && activity.messageList != null ){
							activity.handler.sendEmptyMessage(3000);
						}
						else{
							activity.handler.sendEmptyMessage(10069);
						}						
					}
				}
				else{

					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = json.get("errorMsg");

					activity.handler.sendMessage(msg);
				}
			}
		} 
		catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
