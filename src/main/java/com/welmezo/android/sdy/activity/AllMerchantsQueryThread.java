/*
 * Fetches every nearby merchant in one unpaged request on a background thread and reports the
 * outcome to the activity's handler by message code. The codes are 10001 for a failed call or bad
 * JSON, 10002 with the server's error text, 10077 for an empty list, and 10076 carrying the parsed
 * list. On success the raw JSON array is first saved to preferences under
 * "all_shopping_merchants".
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class AllMerchantsQueryThread extends Thread {

	final ShoppingSellerActivity activity;

	AllMerchantsQueryThread(ShoppingSellerActivity a) {
		activity = a;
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
			// 传递地址信息
			params.put("latitude", activity.latitude);
			params.put("longitude", activity.longitude);
			// 距离
			params.put("distance", "1000000");
			// Unlike the paged query, no pageNo or pageSize is sent, so one call asks for the
			// whole list at this location.
			response = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantList",
					params.toString(), activity.handler, true);

			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject responseObject = new JSONObject(response);
				String code = responseObject.getString("errorCode");
				// Any code other than the "00000000" success string counts as a server error; a
				// missing errorCode or errorMsg key throws and ends up as 10001.
				if (!StringUtils.equals("00000000", code)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = responseObject.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray merchants = responseObject.getJSONArray("merchantBeanList");
					if (merchants == null || merchants.length() == 0) {
						activity.handler.sendEmptyMessage(10077);
					} else {
						Data[] datas = new Data[1];
						datas[0] = new Data("all_shopping_merchants", merchants.toString());
						activity.savePreferences(activity, datas);

						com.google.gson.Gson gson = new com.google.gson.Gson();
						Type type = new AllMerchantsTypeToken(this).getType();
						// The message sent next sets arg1 to 1, which makes the handler clear
						// allMerchants before adding, so this list replaces rather than extends
						// the current one.
						ArrayList<MerchantInfo> merchantList = (ArrayList<MerchantInfo>) gson.fromJson(merchants.toString(), type);
						// 商家列表由界面线程替换 allMerchants
						activity.handler.sendMessage(activity.handler.obtainMessage(10076, 1, 0, merchantList));
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
