/*
 * Runs off the UI thread to fetch one order's details and posts the outcome to the detail screen's
 * handler. It sends orderId and userId to queryOrderInfo. It decodes the order, its goods list and
 * its settlement list with Gson into activity fields, then posts 10043 so the handler can read
 * them. An empty or "error" response, or a parse error, posts 10001, and a server error posts
 * 10002 with errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadOrderInfoThread extends Thread {
	final AdminBillDetailActivity activity;

	LoadOrderInfoThread(AdminBillDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			// loadUserId must run before userId is read into the request.
			activity.loadUserId();
			JSONObject params = new JSONObject();
			params.put("orderId", activity.orderId);
			params.put("userId", activity.userId);
			String response = ApiClient.request(activity, "/api/platform.proc?","queryOrderInfo", params.toString(),
					activity.handler, true);
			// ApiClient.request reports transport failure as an empty string or the literal
			// "error".
			if (StringUtils.isEmpty(response)
					|| StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject result = new JSONObject(response);
				String errorCode = result.getString("errorCode");
				// Any errorCode other than "00000000" counts as a server-side failure.
				if (!StringUtils.equals("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.get("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					// getJSONObject and getJSONArray throw JSONException when a key is absent, so
					// a missing order or list lands in the catch and posts 10001.
					JSONObject orderObj = (JSONObject) result.getJSONObject("order");
					JSONArray goodsArr = (JSONArray)result.getJSONArray("goodsList");
					JSONArray settleArr = (JSONArray)result.getJSONArray("orderGoodsBeanList");
					com.google.gson.Gson gson  = new com.google.gson.Gson();
					if(orderObj!=null) {
						activity.order = gson.fromJson(orderObj.toString(),Order.class);
					}
					if(goodsArr!=null) {
						Type goodsType = new GoodsListTypeToken6().getType();
						activity.goodsList = gson.fromJson(goodsArr.toString(), goodsType);
					}
				
					if(settleArr!=null) {
						Type settleType = new OrderGoodsListTypeToken2().getType();
						activity.orderGoodsList = gson.fromJson(settleArr.toString(), settleType);
					}
					// The fields are assigned before 10043 is sent, so the handler reads the
					// decoded data.
					activity.handler.sendEmptyMessage(10043);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
		
	}

}
