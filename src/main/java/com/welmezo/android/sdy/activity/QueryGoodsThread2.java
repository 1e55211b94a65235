/*
 * Fetches the current merchant's goods on a background thread, optionally filtered by a name
 * keyword. Success replaces activity.allGoods with the parsed list and sends 10078, which
 * ProductHandler answers by filtering the goods. An empty list sends 10079, and failures send
 * 10001, or 10002 with the server message. Only unfiltered results are stored as raw JSON in
 * SdyApplication.goodsCache under the merchant code.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询商家商品列表
 */
class QueryGoodsThread2 extends Thread {
	final TakeawayProductActivity activity;
	
	final String keyword;
	
	QueryGoodsThread2(TakeawayProductActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	public void run() {
		
		JSONObject requestObj  = new JSONObject();
		
		activity.loadUserId();
		
		try {
			
			requestObj.put("merchantCode",activity.merchantInfo.merchant.merchantCode);
			
			// An empty keyword omits goodsName, so every goods of the merchant is requested.
			if (!StringUtils.isEmpty(keyword)) {
				requestObj.put("goodsName", keyword);
			}
			
			requestObj.put("userId", activity.userId);
			
			String response = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantGoods", requestObj.toString(), activity.handler , true);
			
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				
				JSONObject responseObj = new  JSONObject(response);
				String errorCode = responseObj.getString("errorCode");
				
				if (!StringUtils.equals("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = responseObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray goodsArray = responseObj.getJSONArray("goodsList");
					
					// An empty goodsList leaves allGoods as it was and only reports 10079.
					if (goodsArray == null || goodsArray.length() == 0) {
						activity.handler.sendEmptyMessage(10079);
					} else {
						
						// A keyword search is not cached, so the cache always holds a merchant's
						// complete list.
						if (StringUtils.isEmpty(keyword)) {
							SdyApplication.goodsCache.put(activity.merchantInfo.merchant.merchantCode, 
									goodsArray.toString());
						}
						
						activity.allGoods.clear();

						Gson gson = new Gson();
				
						// The type token keeps the ArrayList<GoodsInfo> element type, which Java's
						// type erasure would otherwise hide from Gson.
						Type type = new QueryGoodsTypeToken3(this).getType();

						activity.allGoods = gson.fromJson(goodsArray.toString(), type);
						
						activity.handler.sendEmptyMessage(10078);
					}
					
				}
				
			}
			
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
