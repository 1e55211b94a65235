/*
 * Background thread that fetches one order's details through queryOrderInfo and fills the detail
 * activity's order, merchant, goods and order-goods fields before it signals the activity's
 * handler. Every outcome ends in a handler message: 10043 on success, 10002 with the server's
 * errorMsg, and 10001 for an empty or "error" response or any JSON failure. The fields are written
 * on this thread and read after the message, so the message must be sent last.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadOrderDetailThread extends Thread {

	final TakeawayBillDetailActivity activity;

	LoadOrderDetailThread(TakeawayBillDetailActivity takeawaybilldetailactivity) {
		activity = takeawaybilldetailactivity;
	}

	@Override
	public void run() {
		try {
			// loadUserId is called before userId is read into the request body; keep that order.
			activity.loadUserId();
			JSONObject jsondata = new JSONObject();
			jsondata.put("orderId", activity.orderId);
			jsondata.put("userId", activity.userId);
			String queryResult = ApiClient.request(activity, "/api/platform.proc?", "queryOrderInfo", jsondata.toString(), activity.handler, true);
			if (StringUtils.isEmpty(queryResult) || StringUtils.equals("error", queryResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(queryResult);
			if (StringUtils.equals("00000000", json.getString("errorCode"))) {
				JSONObject jsonorder = json.getJSONObject("order");
				// Defaults to an empty object when the response has no merchant key, and the
				// length check below then leaves activity.merchant unchanged.
				JSONObject jsonmerchant = new JSONObject();
				if (json.has("merchant")) {
					jsonmerchant = json.getJSONObject("merchant");
				}
				// getJSONArray throws JSONException if either list is missing, which lands in the
				// catch and sends 10001.
				JSONArray jsongoods = json.getJSONArray("goodsList");
				JSONArray jsonorderGoods = json.getJSONArray("orderGoodsBeanList");
				Gson gson = new Gson();
				if (jsonorder != null) {
					activity.order = gson.fromJson(jsonorder.toString(), Order.class);
				}
				if (jsonmerchant != null && jsonmerchant.length() > 0) {
					activity.merchant = gson.fromJson(jsonmerchant.toString(), Merchant.class);
				}
				if (jsongoods != null) {
					Type type = (new GoodsListTypeToken3(this)).getType();
					activity.goodsList = gson.fromJson(jsongoods.toString(), type);
				}
				if (jsonorderGoods != null) {
					Type type = (new OrderGoodsListToken(this)).getType();
					activity.goodsBeanList = gson.fromJson(jsonorderGoods.toString(), type);
				}
				activity.handler.sendEmptyMessage(10043);
				return;
			} else {
				android.os.Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.get("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
