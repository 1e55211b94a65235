/*
 * Builds and submits the order on a background thread. One JSON request combines user fields with
 * two arrays. merchantOrderSetList has one entry per cart with merchant, delivery time, message,
 * pack charge, freight and an optional coupon. orderGoodsList has one entry for each goods item
 * across all carts. On success, a single generated order is stored in activity.order and signalled
 * with 10056. Several orders have their ids appended to cartKeys, which MergeOrderThread3 sends,
 * and are signalled with 10102. Failures send 10001, or 10002 with the server message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.Order;

import java.util.HashMap;
import java.util.Map.Entry;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GenOrderThread extends Thread {
	
	final TakeawayConfirmActivity activity;

	GenOrderThread(TakeawayConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		// loadUserId must run before userId is read; the same value also fills phoneNo.
		activity.loadUserId();
		
		JSONObject requestObj = new JSONObject();

		try {

			requestObj.put("userId", activity.userId);
			requestObj.put("orderType", "C");
			requestObj.put("phoneNo", activity.userId);
			requestObj.put("freight", "0.00");
			requestObj.put("addrDesc", activity.deliveryNote);
			requestObj.put("extCode", " ");
			requestObj.put("channel", "A");

			JSONArray orderGoodsArray = new JSONArray();
			JSONArray merchantOrderSetArray = new JSONArray();

			for (int i = 0; i < activity.cartList.size(); i++) {

				JSONObject merchantOrderSetObj = new JSONObject();

				Cart cart = activity.cartList.get(i);

				merchantOrderSetObj.put("merchantCode", cart.merchantInfo.merchant.merchantCode);
				merchantOrderSetObj.put("deliveryTime", cart.merchantInfo.t);
				merchantOrderSetObj.put("leaveMsg", cart.merchantInfo.m);

				// packCharges and freightFees are indexed by cart position, so both must be at
				// least as long as cartList; %.2f turns 3.5 into 3.50.
				merchantOrderSetObj.put("packCharge", String.format("%.2f", activity.packCharges[i]));
				merchantOrderSetObj.put("masFreight", String.format("%.2f", activity.freightFees[i]));
				
				// An empty couponId means no coupon, so the key is left out of that merchant's
				// entry.
				if (!cart.merchantInfo.couponId.equals("")) {
					merchantOrderSetObj.put("couponId", cart.merchantInfo.couponId);
				}
				
				merchantOrderSetArray.put(merchantOrderSetObj);
				
				HashMap<String, GoodsInfo> goodsMap = cart.goodsMap;

				for (Entry<String, GoodsInfo> g : goodsMap.entrySet()) {

					JSONObject orderGoodsObj = new JSONObject();
					
					JSONObject key = new JSONObject();
					
					GoodsInfo goods = goodsMap.get(g.getKey());

					key.put("goodsCode", goods.goods.goodsCode);
					
					// A goodsPropId holding the literal text null becomes 0 inside the id object,
					// but an empty string in the goods entry's own goodsPropId below.
					if (StringUtils.equals("null", goods.goods.goodsPropId)) {
						key.put("goodsPropId", "0");
					} else {
						key.put("goodsPropId", goods.goods.goodsPropId);
					}
					
					orderGoodsObj.put("id", key);

					orderGoodsObj.put("merchantCode", goods.goods.merchantCode);
					orderGoodsObj.put("goodsDesc", goods.goods.goodsDesc);
					orderGoodsObj.put("goodsCount", String.valueOf(goods.goods.goodsCnt));
					orderGoodsObj.put("price", goods.goods.goodsCost);
					orderGoodsObj.put("offAmt", "0.00");

					// The line total is unit cost times count, e.g. cost 12.5 and count 3 give
					// 37.50. A cost that is not numeric throws NumberFormatException, which is
					// reported below as 10001.
					orderGoodsObj.put("totalPrice", String.format("%.2f", Double.parseDouble(goods.goods.goodsCost) * goods.goods.goodsCnt));
					
					if (StringUtils.equals("null", goods.goods.goodsPropId)) {
						orderGoodsObj.put("goodsPropId", "");
					} else {
						orderGoodsObj.put("goodsPropId", goods.goods.goodsPropId);
					}
					orderGoodsArray.put(orderGoodsObj);
				}
			}

			requestObj.put("merchantOrderSetList", merchantOrderSetArray);
			requestObj.put("orderGoodsList", orderGoodsArray);

			// The reply comes back as a string; an empty reply or the literal text error counts as
			// failure.
			String response = ApiClient.request(activity, "/api/platform.proc?", "genOrderInfo", requestObj.toString(), activity.handler, true);

			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject responseObj = new JSONObject(response);
				String errorCode = responseObj.getString("errorCode");
				// Any errorCode other than 00000000 is passed on, with errorMsg carried in
				// msg.obj.
				if (!StringUtils.equals("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = responseObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {

					Gson gson = new Gson();
					int total = responseObj.getJSONArray("genOrderList").length();

					// One order is kept whole as activity.order; with several, only their orderIds
					// are collected for merging. A total of zero also takes the else branch,
					// adding no ids but still sending 10102.
					if (total == 1) {

						activity.order = gson.fromJson(responseObj.getJSONArray("genOrderList").getJSONObject(0).getJSONObject("order").toString(), Order.class);

						activity.handler.sendEmptyMessage(10056);

					} else {
						for (int i = 0; i < total; i++) {
							Order order = gson.fromJson(responseObj.getJSONArray("genOrderList").getJSONObject(i).getJSONObject("order").toString(), Order.class);
							activity.cartKeys.add(order.orderId);
						}

						activity.handler.sendEmptyMessage(10102);
					}

				}
			}
		} catch (JSONException e) {
			// JSON problems, including a missing errorCode, errorMsg or genOrderList key, all end
			// as 10001.
			activity.handler.sendEmptyMessage(10001);
		} catch (NumberFormatException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
