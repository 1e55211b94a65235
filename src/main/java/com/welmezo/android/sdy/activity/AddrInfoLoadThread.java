/*
 * Runs on a worker thread to fetch the user's addresses from the platform API, parse them with
 * Gson into the activity's addrInfos and cache the raw JSON in preferences. It reaches the UI only
 * through messages on the activity's handler: 10001 for an empty, "error" or unparseable response,
 * 10002 carrying errorMsg for any errorCode other than "00000000", and 10019 for an empty list.
 * For the first address flagged as default, it also caches that address, writes its houseCode into
 * the cached userInfo and then calls queryCommunity with its commCode.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddrInfoLoadThread extends Thread {
	final SelectReceiveAddressActivity activity;

    AddrInfoLoadThread(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void run() {
		activity.loadUserId();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", activity.userId);

	        String httpRestult = ApiClient.request(activity, "/api/platform.proc?", "queryAddrInfos", jsonObject.toString(), activity.handler,true);
	        if(StringUtils.isEmpty(httpRestult) || StringUtils.equals("error", httpRestult)) {
	        	activity.handler.sendEmptyMessage(10001);
	        }
	        else {
	        	JSONObject object = new JSONObject(httpRestult);
	        	String errCode = object.getString("errorCode");
	        	if(!StringUtils.equals("00000000", errCode)) {
	        		Message msg = activity.handler.obtainMessage();
	        		msg.what = 10002;
	        		msg.obj = object.getString("errorMsg");
	        		activity.handler.sendMessage(msg);
	        	} else {
	        		// A missing addrInfos key makes getJSONArray throw, so that case ends in the
	        		// outer catch and sends 10001 rather than 10019.
	        		JSONArray addrinfos = object.getJSONArray("addrInfos");
	        		if(addrinfos == null || addrinfos.length() == 0) {
	        			activity.handler.sendEmptyMessage(10019);
	        		} else {
	        			Gson gson = new Gson();
	        			Type listType = new AddrInfoTypeToken(this).getType();
	        			
	        			activity.addrInfos = gson.fromJson(addrinfos.toString(), listType);

	        			Data[] array = new Data[1];
	        			array[0] = new Data("addrinfos", addrinfos.toString());
	        			PreferenceUtil.saveData(activity, array);
	        			
	        			for(int i=0;i<activity.addrInfos.size();i++) {
	        				AddrInfo vo = activity.addrInfos.get(i);
	        				if(StringUtils.equals("Y", vo.defaultInd)) {
	        					Data[] arr = new Data[2];
	        					arr[0] = new Data("addrinfo", gson.toJson(vo));

	        					String userInfo = PreferenceUtil.getString(activity, "userInfo");
	        					JSONObject infoObj = new JSONObject();
	        					// If userInfo cannot be parsed, infoObj stays the empty object
	        					// created above and "{}" is saved; if it parses but has no
	        					// customer object, it is saved without houseCode.
	        					try {
	        						infoObj = new JSONObject(userInfo);
	        						infoObj.getJSONObject("customer").put("houseCode", vo.houseCode);
	        					}catch(JSONException e) {
	        						e.printStackTrace();
	        					}
	        							
	        					arr[1] = new Data("userInfo", infoObj.toString());
	        					PreferenceUtil.saveData(activity, arr);
	        					activity.queryCommunity(vo.commCode);
	        					// Stopping here means only the first address with defaultInd "Y"
	        					// updates the cache and triggers queryCommunity.
	        					break;
	        				}
	        			}
	        		}

	        	}
	        }
		} catch(JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
