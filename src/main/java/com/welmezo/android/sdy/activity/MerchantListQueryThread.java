/*
 * Queries one page of type A, status C merchants, or a search by merchant name, off the main
 * thread and appends the results to the activity's allMerchants. It reads the activity's paging
 * fields, location and sort choice. Each unnamed page is cached in SdyApplication.cache, and
 * noMoreData is set when the list ends. Results go to the handler: 10076 on data, 10077 on an
 * empty page, 10002 with the server message, and 10001 on request or JSON failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MerchantListQueryThread extends Thread
{
	@Override
	public void run()
	{
		JSONObject json = new JSONObject();
		try {
			json.put("merchantType", "A");
			json.put("merStatus", "C");
			
			// A name search sends no pageNo or pageSize. Otherwise pageNo comes from the
			// activity's pageSize field and the page length from pageLimit.
			if(!org.apache.commons.lang3.StringUtils.isEmpty(merchantName))
			{
				json.put("merchantName", merchantName);
			}
			else
			{
				json.put("pageNo", activity.pageSize);
				json.put("pageSize", activity.pageLimit);
			}
			
			if(!activity.loading)
			{
				if(!org.apache.commons.lang3.StringUtils.isEmpty(activity.community.addressdata.latitude) && !org.apache.commons.lang3.StringUtils.isEmpty(activity.community.addressdata.longitude))
				{
					json.put("latitude", activity.community.addressdata.latitude);
					json.put("longitude", activity.community.addressdata.longitude);
					json.put("distance", "100000");
				}
			}
			else if (activity.location != null) 
			{
				json.put("latitude", String.valueOf(activity.location.getLatitude()));
				json.put("longitude", String.valueOf(activity.location.getLongitude()));
				json.put("distance", "100000");
			}
			
			// Sort mode 1 orders by attentionScore and 2 by starLevel, both descending; any other
			// value adds no sort field.
			if(sortMode == 1)
			{
				json.put("attentionScore", "DESC");
			}
			else if(sortMode == 2)
			{
				json.put("starLevel", "DESC");
			}
			
			String response = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantList", json.toString(), activity.handler, true);
			if(!org.apache.commons.lang3.StringUtils.isEmpty(response) && !org.apache.commons.lang3.StringUtils.equals("error", response))
			{
				JSONObject jsonObject = new JSONObject(response);
				if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonObject.getString("errorCode")))
				{
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jsonObject.getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
				else
				{
					JSONArray jsonArray = jsonObject.getJSONArray("merchantBeanList");
					if(jsonArray == null || jsonArray.length() == 0)
					{
						activity.noMoreData = true;
						activity.handler.sendEmptyMessage(10077);
					}
					else
					{
						if(org.apache.commons.lang3.StringUtils.isEmpty(merchantName))//缓存查询结果
						{
							// Key example: sortMode 2 on page 3 is stored as merchant_2_3, the key
							// form that the tab and pull-up listeners read back.
							SdyApplication.cache.put("merchant_" + sortMode + "_" + activity.pageSize, jsonArray.toString());
						}
						else
						{
							// Name results count as the final page, so a later pull-up loads
							// nothing more.
							activity.noMoreData = true;
						}
						
						Gson gson = new Gson();
						Type type = new MerchantListQueryTypeToken().getType();
						ArrayList<MerchantInfo> list = gson.fromJson(jsonArray.toString(), type);
						// With a pageLimit of 20, a page of 12 marks the end, while exactly 20
						// leaves paging open.
						if(list.size() < activity.pageLimit) 
						{
							activity.noMoreData = true;
						}
						
						// Results are appended, so callers clear allMerchants before asking for
						// page 1.
						activity.allMerchants.addAll(list);
						Log.e("time 5", "" + new Date().getTime());
						activity.handler.sendEmptyMessage(10076);
					}
				}
			}
			else
			{
				activity.handler.sendEmptyMessage(10001);//网络异常
			}
			
		} catch (JSONException e) {
			
			activity.handler.sendEmptyMessage(10001);//系统异常
		}
	}
	String merchantName;
	TakeawaySellerActivity activity;
	int sortMode;
	MerchantListQueryThread(TakeawaySellerActivity takeawaySellerActivity, 	String merchantName, int sortMode)
	{
		this.activity = takeawaySellerActivity;
		this.merchantName = merchantName;
		this.sortMode = sortMode;
	}
}
