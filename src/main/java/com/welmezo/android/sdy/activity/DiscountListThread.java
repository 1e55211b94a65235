/*
 * Fetches the community's discount list on a background thread and reports the outcome to the cart
 * handler by message code. On 10091 the handler turns the discount on and on 10092 it turns it
 * off, recalculating the total in both cases. Code 10002 carries the server's error text, and
 * 10001 stands for any network or parse failure. The parsed list replaces activity.discountList.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiscountListThread extends Thread {
	
	final LaundryCartActivity activity;

	DiscountListThread(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void run(){
		activity.discountList.clear();
		JSONObject jsonReq = new JSONObject();
		try {
			jsonReq.put("commCode", activity.community.community.commCode);
			String jsonRes = ApiClient.request(activity, 
				"/api/platform.proc?", "xyDiscontList", jsonReq.toString(), 
				activity.handler, true);
			// An empty reply or the literal "error" counts as a network failure. Only errorCode
			// "00000000" is treated as success, and any other code forwards errorMsg.
			if(!StringUtils.isEmpty(jsonRes) && !StringUtils.equals("error", jsonRes)){
				JSONObject jsonObj = new JSONObject(jsonRes);
				if(StringUtils.equals("00000000", jsonObj.getString("errorCode"))){
					JSONArray jsonArr = jsonObj.getJSONArray("list");
					// A missing or empty list sends 10092, which switches discounts off instead of
					// reporting an error.
					if(jsonArr != null && jsonArr.length() != 0){
						Gson gson = new Gson();
						Type type = new DiscountListTypeToken(this).getType();
						activity.discountList = gson.fromJson(jsonArr.toString(), type);
						activity.handler.sendEmptyMessage(10091);
					}
					else{
						activity.handler.sendEmptyMessage(10092);
					}
				}
				else{
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jsonObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
			}
			else{
				activity.handler.sendEmptyMessage(10001);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch(NumberFormatException e){
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
