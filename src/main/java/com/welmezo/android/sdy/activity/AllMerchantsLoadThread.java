/*
 * Fetches every type A, status C merchant off the main thread and reports back through the
 * activity's handler. On success it caches the raw JSON array under all_takeaway_merchants,
 * replaces allMerchants with the parsed list and posts 10076. An empty list posts 10077, a server
 * error posts 10002 with its message, and a failed request or bad JSON posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AllMerchantsLoadThread extends Thread
{
	@Override
	public void run()
	{
		JSONObject json = new JSONObject();
		try {
			json.put("merchantType", "A");
			json.put("merStatus", "C");
			
			// When loading is false, the saved community's coordinates are used, and only if both
			// are non-empty; when it is true, the device location is used if present. Without
			// coordinates the query goes out with no distance filter.
			if(!activity.loading)
			{
				if(!org.apache.commons.lang3.StringUtils.isEmpty(activity.community.addressdata.latitude) && !org.apache.commons.lang3.StringUtils.isEmpty(activity.community.addressdata.longitude))
				{
					json.put("latitude", activity.community.addressdata.latitude);
					json.put("longitude", activity.community.addressdata.longitude);
					json.put("distance", "1000000");
				}
			}
			else if (activity.location != null) 
			{
				json.put("latitude", String.valueOf(activity.location.getLatitude()));
				json.put("longitude", String.valueOf(activity.location.getLongitude()));
				json.put("distance", "1000000");
			}
			
			String response = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantList", json.toString(), activity.handler, true);
			if(!org.apache.commons.lang3.StringUtils.isEmpty(response) && !org.apache.commons.lang3.StringUtils.equals("error", response))
			{
				JSONObject jsonObj = new JSONObject(response);
				// Any errorCode other than 00000000 counts as a failure.
				if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonObj.getString("errorCode")))
				{
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jsonObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
				else
				{
					// getJSONArray throws JSONException when the key is missing, which reaches the
					// catch below and posts 10001.
					JSONArray jsonArray = jsonObj.getJSONArray("merchantBeanList");
					if(jsonArray == null || jsonArray.length() == 0)
					{
						activity.handler.sendEmptyMessage(10077);	
					}
					else
					{
						Data[] datas = new Data[1];//更新缓存
						datas[0] = new Data("all_takeaway_merchants", jsonArray.toString());
						activity.saveCache(activity, datas);
						
						Gson gson = new Gson();
						Type type = new AllMerchantsTypeToken2().getType();
						ArrayList<MerchantInfo> list = gson.fromJson(jsonArray.toString(), type);
						// The list is cleared before adding, so this load replaces the merchants
						// rather than appending to them.
						activity.allMerchants.clear();
						activity.allMerchants.addAll(list);
						activity.handler.sendEmptyMessage(10076);
					}
				}
			}
			else
			{
				activity.handler.sendEmptyMessage(10001);//网络异常
			}
			
		} catch (JSONException e) {
			
			activity.handler.sendEmptyMessage(10001);//网络异常
		}
	}
	TakeawaySellerActivity activity;
	AllMerchantsLoadThread(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}
}
