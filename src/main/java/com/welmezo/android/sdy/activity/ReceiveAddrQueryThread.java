/*
 * Fetches the user's receive addresses on a worker thread, caches them in preferences and fills
 * the activity's addrInfoList with the entries that have coordinates. The raw array is saved under
 * receiveAddrinfos, and the first located address marked default is saved under receiveAddrinfo.
 * Results go to searchHandler: 10018 after any successful query, even when an empty list has
 * already sent 10106; 10001 when the response is unusable or JSON fails; 10002 with the server's
 * errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReceiveAddrQueryThread extends Thread {

	final PoiSearchActivity activity;
	
	ReceiveAddrQueryThread (PoiSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 查询收货地址列表
		activity.loadUserId();
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("userId", activity.userId);
			
			String response = ApiClient.request(activity, "/api/platform.proc?",
				"queryReceiveAddrs", reqObj.toString(), activity.searchHandler, true);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.searchHandler.sendEmptyMessage(10001);
				return;
			}
			JSONObject retObj = new JSONObject(response);
			if (!StringUtils.equals("00000000", retObj.getString("errorCode"))) {
				Message msg = activity.searchHandler.obtainMessage();
				msg.what = 10002;
				msg.obj = retObj.getString("errorMsg");
				activity.searchHandler.sendMessage(msg);
			} else {
				JSONArray addrArray = null;
				// A missing addressList key is treated like an empty list.
				if (retObj.has("addressList")) {
					addrArray = retObj.getJSONArray("addressList");
				}
				if (addrArray == null || addrArray.length() == 0) {
					activity.searchHandler.sendEmptyMessage(10106);
				} else {
					com.google.gson.Gson gson = new com.google.gson.Gson();
					// The type token keeps the list's element type for Gson, since generic types
					// are erased at runtime.
					Type listType = new ReceiveAddrListTypeToken4(this).getType();
					ArrayList<?> addrInfoArray = gson.fromJson(addrArray.toString(), listType);
					Data[] datas = { new Data("receiveAddrinfos", addrArray.toString()) };
					PreferenceUtil.saveData(activity, datas);
					
					// Entries are added without clearing addrInfoList first; a null, empty or
					// whitespace latitude or longitude drops the entry.
					for (ReceiveAddrInfo addrInfo: (ArrayList<ReceiveAddrInfo>)addrInfoArray) {
						if (!StringUtils.isBlank(addrInfo.latitude) && !StringUtils.isBlank(addrInfo.longitude))
							activity.addrInfoList.add(addrInfo);
					}
					// Only the first located address with defaultInd "Y" is saved; if none
					// matches, the stored receiveAddrinfo is left unchanged.
					for (int i=0; i<activity.addrInfoList.size(); ++i) {
						ReceiveAddrInfo addrInfo = activity.addrInfoList.get(i);
						if (StringUtils.equals("Y", addrInfo.defaultInd)) {
							Data[] datas1 = { new Data("receiveAddrinfo", gson.toJson(addrInfo)) };
							PreferenceUtil.saveData(activity, datas1);
							break;
						}
					}
				}
				// Also sent after 10106, so the list is refreshed even when no address came back.
				activity.searchHandler.sendEmptyMessage(10018);
			}
		} catch (JSONException e) {
			activity.searchHandler.sendEmptyMessage(10001);
		}		
	}
}
