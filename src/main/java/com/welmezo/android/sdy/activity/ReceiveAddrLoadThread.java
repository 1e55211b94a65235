/*
 * Worker thread that fetches the user's receive addresses from the platform API, parses them with
 * Gson into the activity's receiveAddrs and caches the raw list in preferences. It reports to the
 * UI only through the activity's handler: 10001 for an empty, "error" or unparseable response,
 * 10002 with errorMsg for any errorCode other than "00000000", and 10106 when addressList is
 * missing or empty. After any matching errorCode it also sends 10018, which makes the handler
 * redraw the list for the current tab.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReceiveAddrLoadThread extends Thread {
	final SelectReceiveAddressActivity activity;

    ReceiveAddrLoadThread(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void run() {
		activity.loadUserId();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", activity.userId);

	        String httpRestult = ApiClient.request(activity, "/api/platform.proc?","queryReceiveAddrs", jsonObject.toString(),activity.handler, true);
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
	        		JSONArray searchedAddrs = null;
	        		// Because has() is checked first, a missing addressList counts as empty
	        		// instead of throwing, unlike the community-address loader.
	        		if (object.has("addressList")) {
	        			searchedAddrs = object.getJSONArray("addressList");
	        		}
	        		if(searchedAddrs == null || searchedAddrs.length() == 0) {
	        			activity.handler.sendEmptyMessage(10106);
	        		} else {
	        			Gson gson = new Gson();
	        			Type listType = new ReceiveAddrTypeToken(this).getType();
	        			
	        			activity.receiveAddrs = gson.fromJson(searchedAddrs.toString(), listType);

	        			Data[] array = new Data[1];
	        			array[0] = new Data("receiveAddrinfos", searchedAddrs.toString());
	        			PreferenceUtil.saveData(activity, array);
	        			
	        			// Only the first entry with defaultInd "Y" is saved under receiveAddrinfo,
	        			// and no community lookup follows.
	        			for(int i=0;i<activity.receiveAddrs.size();i++) {
	        				ReceiveAddrInfo vo = activity.receiveAddrs.get(i);
	        				if(StringUtils.equals("Y", vo.defaultInd)) {
	        					Data[] arr = new Data[1];
	        					arr[0] = new Data("receiveAddrinfo", gson.toJson(vo));
	        					PreferenceUtil.saveData(activity, arr);
	        					break;
	        				}
	        			}
	        		}
	        		// This message is sent on both the empty and non-empty paths, so an empty
	        		// result shows the 10106 toast and still triggers a refresh.
	        		activity.handler.sendEmptyMessage(10018);	        		        	
	        	}
	        }
		} catch(JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
