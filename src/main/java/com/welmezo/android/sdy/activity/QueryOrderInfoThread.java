/*
 * Fetches one order's details in the background for the laundry bill detail screen. It posts the
 * order and user ids to queryOrderInfo. On a success code, it uses Gson to parse the order, an
 * optional merchant, the goods and the order goods into activity fields, then sends 10043 so the
 * handler redraws. An empty or "error" reply and any JSON failure send 10001; a non-success code
 * sends 10002 with the server message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryOrderInfoThread
extends Thread {

	final LaundryBillDetailActivity activity;

	QueryOrderInfoThread(final LaundryBillDetailActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void run() {

		try {

			// loadUserId runs first so that userId is filled before it goes into the request.
			activity.loadUserId();
			JSONObject request = new JSONObject();
			request.put("orderId", activity.orderId);
			request.put("userId",  activity.userId);

			String response = ApiClient.request(activity, "/api/platform.proc?", "queryOrderInfo", request.toString(), activity.handler, true);

			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) { activity.handler.sendEmptyMessage(10001); return; }

			JSONObject data = new JSONObject(response);

			// Any errorCode other than the all-zero success code counts as a failure, even when
			// the rest of the reply is present.
			if (StringUtils.equals("00000000", data.getString("errorCode")) == false) {
				
				Message message = activity.handler.obtainMessage();
				message.what    = 10002;
				message.obj     = data.get("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			else {
				
				JSONObject orderObject    = null;
				// merchantObject starts as an empty object, so a reply without merchant fails the
				// length check below and leaves activity.merchant unchanged.
				JSONObject merchantObject = new JSONObject();
				JSONArray  goodsArray     = null;
				JSONArray  goodsArray2    = null;
				
				orderObject    = data.getJSONObject("order");
				
				if (data.has("merchant"))
					merchantObject = data.getJSONObject("merchant");

				// getJSONArray throws when a key is missing, so both goods arrays are required;
				// without them, the catch sends 10001.
				goodsArray  = data.getJSONArray("goodsList");
				goodsArray2 = data.getJSONArray("orderGoodsBeanList");
				
				Gson gson = new Gson();
				
				if (orderObject != null)
					activity.order = gson.fromJson(orderObject.toString(), Order.class);
				
				if (merchantObject != null && merchantObject.length() > 0)
					activity.merchant = gson.fromJson(merchantObject.toString(), Merchant.class);
				
				if (goodsArray != null) {
					
					// The type token keeps the generic list type, which Gson needs in order to
					// build elements of the right class.
					java.lang.reflect.Type goodsType = new GoodsListType(QueryOrderInfoThread.this).getType();
					activity.goods = gson.fromJson(goodsArray.toString(), goodsType);
				}
				
				if (goodsArray2 != null) {
					
					java.lang.reflect.Type goodsType = new OrderGoodsListType(QueryOrderInfoThread.this).getType();
					activity.orderGoods = gson.fromJson(goodsArray2.toString(), goodsType);
				}
				
				// All activity fields are assigned before 10043 is sent, so updateViews reads the
				// new data.
				activity.handler.sendEmptyMessage(10043);
			}
		}
		catch (JSONException e) {

			activity.handler.sendEmptyMessage(10001);
		}
	}
}
