/*
 * Fetches the user's bonus data on a background thread and hands the result to MyFishActivity. It
 * sends the user id to the queryBonus call, writes the balance into activity.userInfo and the
 * parsed details into activity.bonusList, then sends a message code to activity.handler. Views are
 * never touched here. The handler's thread reads these fields after the code arrives, so each
 * field is written before its message is sent.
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

class BonusLoadThread extends Thread {
	
	final MyFishActivity activity;
	
	BonusLoadThread(MyFishActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){

		try {
			
			activity.loadUserId();
		
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("userId", activity.userId);

			String jsonStrResult = ApiClient.request(activity, "/api/platform.proc?", "queryBonus", jsonObj.toString(), activity.handler, true);

			// An empty reply or the literal "error" is treated like a parse failure and gets the
			// same 10001 code as the catch block.
			if( StringUtils.isEmpty(jsonStrResult) || StringUtils.equals("error", jsonStrResult) ){

				activity.handler.sendEmptyMessage(10001);
			}
			else {

				JSONObject json = new JSONObject(jsonStrResult);
				// Only errorCode "00000000" counts as success, and any other code forwards
				// errorMsg under 10002. A missing errorCode, errorMsg, "bonus" or "detailList" key
				// makes org.json throw, which ends in 10001.
				if( StringUtils.equals("00000000", json.getString("errorCode")) ){

					JSONObject bonusAccountJson = json.getJSONObject("bonus");
					if( bonusAccountJson != null && bonusAccountJson.length() != 0 ){
					
						// A bonus object without accountE gets the same "0" balance as an empty
						// one.
						if( bonusAccountJson.has("accountE")){
							activity.userInfo = bonusAccountJson.getString("accountE");
						}
						else{
							activity.userInfo = "0";
						}						
					}
					else{
						activity.userInfo = "0";
					}
					JSONArray bonusJson = json.getJSONArray("detailList");
					if( bonusJson != null && bonusJson.length() != 0 ){

						Gson gson = new Gson();
						Type listType = new BonusListType(this).getType();
						
						activity.bonusList = gson.fromJson(bonusJson.toString(), listType);

						activity.handler.sendEmptyMessage(10042);
					}
					else{
						activity.handler.sendEmptyMessage(10041);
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
