package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;

import org.apache.a.a.ah;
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
			
			if(ah.s(result) || 
					ah.j("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObject = new JSONObject(result);
				String errorCode = jsonObject.getString("errorCode");
				
				if(!ah.j("00000000", errorCode)) {
					Message message = activity.handler.obtainMessage();
					message.what = 10002;
					message.obj = jsonObject.get("errorMsg");
					activity.handler.sendMessage(message);
				} else {
					JSONObject orderObj = jsonObject.getJSONObject("order");
					JSONObject merchantObj = jsonObject.getJSONObject("merchant");
					JSONArray array1 = jsonObject.getJSONArray("goodsList");
					JSONArray array2 = jsonObject.getJSONArray("orderGoodsBeanList");
					
					com.b.a.k gson = new com.b.a.k();
					
					if(orderObj != null) {
						activity.order = gson.a(orderObj.toString(), 
								Order.class);
					}
					
					if(merchantObj != null) {
						activity.merchant = gson.a(merchantObj.toString(), 
								Merchant.class);
					}
					
					if(array1 != null) {
						Type type = new GoodsListTypeToken7(this).b();
						
						activity.goodsList = gson.a(array1.toString(), 
								type);
					}
				
					if(array2 != null) {
						Type type = new OrderGoodsTypeToken(this).b();
						
						activity.orderGoodsList = gson.a(array2.toString(),
								type);
					}
					
					activity.handler.sendEmptyMessage(10043);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
