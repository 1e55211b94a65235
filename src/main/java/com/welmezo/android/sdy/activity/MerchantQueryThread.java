/*
 * Loads one page of merchants, or all matches for a name search, on a background thread and posts
 * the result to the activity's handler with the same codes as the unpaged query. It reads
 * pageIndex, minListSize and the coordinates from the activity. It sets the activity's
 * listExhausted flag when no further page should be requested, and paged results are cached in
 * SdyApplication.cache.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class MerchantQueryThread extends Thread {

	final ShoppingSellerActivity activity;
	final String merchantName;
	final int sortType;

	MerchantQueryThread(ShoppingSellerActivity a, String mn, int t) {
		activity = a;
		merchantName = mn;
		sortType = t;
	}

	@Override
	public void run() {
		// 请求参数
		JSONObject params = new JSONObject();
		// 发起网络请求
		String response = null;

		try {
			// 商家类型
			params.put("merchantType", "C");
			// 商家状态
			params.put("merStatus", "C");
			// A name search sends no paging fields, so its single response is treated as complete
			// further down.
			if (!StringUtils.isEmpty(merchantName)) {
				params.put("merchantName", merchantName);
			} else {
				params.put("pageNo", activity.pageIndex);
				params.put("pageSize", activity.minListSize);
			}
			// 传递地址信息
			params.put("latitude", activity.latitude);
			params.put("longitude", activity.longitude);
			// 距离
			params.put("distance", "1000000");

			// sortType 1 sorts by attentionScore and 2 by starLevel, both descending; any other
			// value adds no sort field.
			if (sortType == 1) {
				params.put("attentionScore", "DESC");
			} else if (sortType == 2) {
				params.put("starLevel", "DESC");
			}
			response = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantList",
					params.toString(), activity.handler, true);

			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject responseObject = new JSONObject(response);
				String code = responseObject.getString("errorCode");
				if (!StringUtils.equals("00000000", code)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = responseObject.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray merchants = responseObject.getJSONArray("merchantBeanList");
					if (merchants == null || merchants.length() == 0) {
						activity.listExhausted = true;
						activity.handler.sendEmptyMessage(10077);
					} else {
						if (StringUtils.isEmpty(merchantName)) {
							// The key ties a page to its sort, e.g. sortType 1 on page 3 gives
							// "merchant_1_3"; name searches are not cached.
							String mKey = "merchant_" + sortType + "_" + activity.pageIndex;
							SdyApplication.cache.put(mKey, merchants.toString());
						} else
							activity.listExhausted = true;

						com.google.gson.Gson gson = new com.google.gson.Gson();
						Type type = new PagedMerchantTypeToken(this).getType();
						ArrayList<MerchantInfo> partList = (ArrayList<MerchantInfo>) gson.fromJson(merchants.toString(), type);
						// A short page marks the end: with minListSize 10, a page of 7 sets
						// listExhausted. The message below leaves arg1 at 0, so the handler
						// appends to allMerchants.
						if (partList.size() < activity.minListSize)
							activity.listExhausted = true;
						// 商家列表由界面线程加入 allMerchants
						activity.handler.sendMessage(activity.handler.obtainMessage(10076, partList));
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
