package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;

import org.apache.a.a.ah;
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
			activity.loadUserId();
			JSONObject params = new JSONObject();
			params.put("orderId", activity.orderId);
			params.put("userId", activity.userId);
			String response = ApiClient.request(activity, "/api/platform.proc?","queryOrderInfo", params.toString(),
					activity.handler, true);
			if (ah.s(response)
					|| ah.j("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject result = new JSONObject(response);
				String errorCode = result.getString("errorCode");
				if (!ah.j("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.get("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONObject orderObj = (JSONObject) result.getJSONObject("order");
					JSONArray goodsArr = (JSONArray)result.getJSONArray("goodsList");
					JSONArray settleArr = (JSONArray)result.getJSONArray("orderGoodsBeanList");
					com.b.a.k gson  = new com.b.a.k();
					if(orderObj!=null) {
						activity.order = gson.a(orderObj.toString(),Order.class);
					}
					if(goodsArr!=null) {
						Type goodsType = new GoodsListTypeToken6().b();
						activity.goodsList = gson.a(goodsArr.toString(), goodsType);
					}
				
					if(settleArr!=null) {
						Type settleType = new OrderGoodsListTypeToken2().b();
						activity.orderGoodsList = gson.a(settleArr.toString(), settleType);
					}
					activity.handler.sendEmptyMessage(10043);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
		
	}

}
