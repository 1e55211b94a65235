/*
 * Background thread that asks the server for one merchant's goods, optionally filtered by name,
 * and reports back to the activity's handler by message code. It refills activity.allGoods from
 * the reply, skipping goods whose class is X, and caches the raw list in SdyApplication.goodsCache
 * only for unfiltered queries. On 10078 the handler filters the results on the UI thread; 10079,
 * 10001 and 10002 report an empty list, an unusable reply and a server error message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GoodsQueryThread extends Thread {
	final ShoppingProductSdymallActivity activity;
	final String goodsName;
	GoodsQueryThread(final ShoppingProductSdymallActivity activity, final String goodsName) {
		this.activity = activity;
		this.goodsName = goodsName;
	}
	
	@Override
	public void run() {
		JSONObject params = new JSONObject();
		// loadUserId runs before the params are built, so they carry the current activity.userId.
		activity.loadUserId();
		
		try {
			params.put("merchantCode", activity.merchantInfo.merchant.merchantCode);
			// A null or empty name asks for the full list and sends no goodsName key.
			if (!StringUtils.isEmpty(goodsName)) {
				params.put("goodsName", goodsName);
			}
			params.put("userId", activity.userId);
			// The call returns the reply as a string, so this thread waits for it; the handler is
			// passed along as well.
			String response = ApiClient.request(activity, "/api/platform.proc?",
					"queryMerchantGoods", params.toString(), 
					activity.handler, true);
			
			// An empty reply or the literal text error is treated as a network failure.
			if(StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			
			JSONObject respJson = new JSONObject(response);
			// goodsList is read only when errorCode equals this string; any other code goes to the
			// else branch with errorMsg.
			if(StringUtils.equals("00000000", respJson.getString("errorCode"))) {
				JSONArray goodsArray = respJson.getJSONArray("goodsList");
				// getJSONArray throws if the key is missing, and that lands in the catch as 10001.
				if(goodsArray == null || goodsArray.length() == 0) {
					activity.handler.sendEmptyMessage(10079);
					return;
				}
				
				if (StringUtils.isEmpty(goodsName)) {
					// only the full, unfiltered list is cached
					SdyApplication.goodsCache.put(activity.merchantInfo.merchant.merchantCode, goodsArray.toString());
				}
				
				// Old goods are dropped only after a non-empty success, so a failed query keeps
				// the previous list.
				activity.allGoods.clear();
				Gson gson = new Gson();
				Type goodsListType = new QueryGoodsTypeToken2(this).getType();
				ArrayList<GoodsInfo> tmpGoodsList = gson.fromJson(goodsArray.toString(), goodsListType);
				
				for(int g = 0; g < tmpGoodsList.size(); g++) {
					GoodsInfo goodsInfo = tmpGoodsList.get(g);
					// The match ignores case, so goods with class x are skipped as well.
					if(StringUtils.equalsIgnoreCase(goodsInfo.goods.goodsClass, "X")) {
						continue;
					}
					
					activity.allGoods.add(goodsInfo);
				}
				activity.handler.sendEmptyMessage(10078);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = respJson.getString("errorMsg");
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
	
}
