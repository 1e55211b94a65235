/*
 * Builds a one-item order request for the selected charge goods on a background thread and sends
 * it to the platform API as genOrderInfo. On success the first generated order is parsed into
 * activity.order before 10056 is posted, so the handler can open payment confirmation. A server
 * error posts 10002 with its message. An empty or "error" response, bad JSON or an unparsable cost
 * posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 生成订单 **/
class GenerateOrderThread2 extends Thread {

	final ChargeActivity activity;
	final JSONObject goodsJson;

	GenerateOrderThread2(ChargeActivity chargeActivity, JSONObject selectedGoods) {
		this.activity = chargeActivity;
		this.goodsJson = selectedGoods;
	}

	@Override
	public void run() {
		// loadUserId runs first so userId holds the value written into the request.
		activity.loadUserId();
		JSONObject jo = new JSONObject();
		try {
			jo.put("userId", activity.userId);
			jo.put("orderType", "F");
			jo.put("freight", "0.00");
			jo.put("addrDesc", " ");
			jo.put("extCode", " "); 
			jo.put("channel", "A");
			// 生成订单
			JSONArray goodsList = new JSONArray();
			JSONObject goodsInfoObj = new JSONObject();
			JSONObject goodsId = new JSONObject();
			goodsId.put("goodsCode", goodsJson.getString("goodsCode"));
			goodsId.put("goodsPropId", "0");
			goodsInfoObj.put("id", goodsId);
			goodsInfoObj.put("merchantCode", goodsJson.getString("merchantCode"));
			goodsInfoObj.put("goodsDesc", goodsJson.getString("goodsDesc"));
			goodsInfoObj.put("goodsCount", "1");
			goodsInfoObj.put("price", goodsJson.getString("goodsCost"));
			// offAmt is the activity's total minus the goods cost, to two decimals; total 48.5
			// with cost 50.00 gives -1.50.
			goodsInfoObj.put("offAmt", String.format("%.2f", activity.totalPrice - Float.parseFloat(goodsJson.getString("goodsCost"))));
			goodsInfoObj.put("totalPrice", goodsJson.getString("goodsCost"));
			goodsList.put(goodsInfoObj);
			jo.put("orderGoodsList", goodsList);
			String response = ApiClient.request(activity, "/api/platform.proc?", "genOrderInfo", jo.toString(), activity.handler, true);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject root = new JSONObject(response);
				if (!StringUtils.equals("00000000", root.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = root.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					com.google.gson.Gson gson = new com.google.gson.Gson();
					// Only the first entry of genOrderList is used.
					activity.order = gson.fromJson(root.getJSONArray("genOrderList").getJSONObject(0).getJSONObject("order").toString(), Order.class);
					activity.handler.sendEmptyMessage(10056);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch (NumberFormatException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
