/*
 * Loads one order's details for the refund screen on a background thread. It runs loadUserId first
 * so that userId is set before it is put into the request. It then posts orderId and userId as
 * "queryOrderInfo". A success reply is deserialised with Gson into the activity's order, merchant,
 * goodsList and orderGoodsList, and 10043 is sent afterwards. Because that message is sent last,
 * the handler sees every field already assigned. Failures become 10001, or 10002 with the server's
 * errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 订单详情加载线程
 */
class OrderInfoLoadThread extends Thread {

	final LaundryRefundActivity activity;
	
	OrderInfoLoadThread(LaundryRefundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.loadUserId();
			
			JSONObject params = new JSONObject();
			params.put("orderId", activity.orderId);
			params.put("userId", activity.userId);

			String result = ApiClient.request(activity,
					"/api/platform.proc?",
					"queryOrderInfo",
					params.toString(),
					activity.handler,
					true);
			
			if(StringUtils.isEmpty(result) || 
					StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObject = new JSONObject(result);
				String errorCode = jsonObject.getString("errorCode");
				
				if(!StringUtils.equals("00000000", errorCode)) {
					Message message = activity.handler.obtainMessage();
					message.what = 10002;
					message.obj = jsonObject.get("errorMsg");
					activity.handler.sendMessage(message);
				} else {
					JSONObject orderObj = jsonObject.getJSONObject("order");
					JSONObject merchantObj = jsonObject.getJSONObject("merchant");
					JSONArray array1 = jsonObject.getJSONArray("goodsList");
					JSONArray array2 = jsonObject.getJSONArray("orderGoodsBeanList");
					
					com.google.gson.Gson gson = new com.google.gson.Gson();
					
					if(orderObj != null) {
						activity.order = gson.fromJson(orderObj.toString(), 
								Order.class);
					}
					
					if(merchantObj != null) {
						activity.merchant = gson.fromJson(merchantObj.toString(), 
								Merchant.class);
					}
					
					if(array1 != null) {
						// A TypeToken subclass is used because Gson cannot learn the List element
						// type from a plain Class at runtime.
						Type type = new GoodsListTypeToken7(this).getType();
						
						activity.goodsList = gson.fromJson(array1.toString(), 
								type);
					}
				
					if(array2 != null) {
						Type type = new OrderGoodsTypeToken(this).getType();
						
						activity.orderGoodsList = gson.fromJson(array2.toString(),
								type);
					}
					
					// 10043 is sent only in the success branch, so LaundryRefundHandler fills its
					// views only when order and merchant were replaced.
					activity.handler.sendEmptyMessage(10043);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
