/*
 * Background thread that fetches the merchant's orders, filters them and refills the activity's
 * order list, then posts 10034, or 10035 when the server returns no orders. Network or JSON
 * failures post 10001 and server errors post 10002 with its message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryOrdersThread2 extends Thread{

	final AdminBillActivity activity;
	
	QueryOrdersThread2(AdminBillActivity a){
		this.activity = a;
	}
	
	@Override
	public void run() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("merchantCode", activity.merchant.merchantCode);
			obj.put("between", 0);

			String resp = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantOrders", obj.toString(), activity.handler, true);
			if(StringUtils.isEmpty(resp) || StringUtils.equals("error", resp)){
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			
			JSONObject respObj = new JSONObject(resp);
			String errorCode = respObj.getString("errorCode");
			if(!StringUtils.equals("00000000", errorCode)){
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = respObj.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			
			JSONArray jsonArray = respObj.getJSONArray("orderList");
			// The list is cleared only after a successful reply, so a failed request leaves the
			// earlier orders in place, while an empty reply leaves the list empty.
			activity.orders.clear();
			if(jsonArray == null || jsonArray.length() == 0){
				activity.handler.sendEmptyMessage(10035);
				return;
			}
			
			Gson gson = new Gson();
			Type type = new OrderListTypeToken2(this).getType();
			ArrayList<Order> orders = gson.fromJson(jsonArray.toString(), type);
			int size = orders.size();
			for(int i=0;i<size;i++){
				Order order = orders.get(i);
				// Orders of type L, K or X are skipped, and so are status A orders with cashOnInd
				// N. Example: orders of type K, of status A with N, and of status B leave a list
				// of one.
				if(StringUtils.equals("L", order.orderType) || StringUtils.equals("K", order.orderType) || StringUtils.equals("X", order.orderType)){
					continue;
				}
				
				if(StringUtils.equals("A", order.orderStatus) && StringUtils.equals("N", order.cashOnInd)){
					continue;
				}
				
				activity.orders.add(order);
			}
			
			activity.handler.sendEmptyMessage(10034);
			
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
			return;
		}
	}
}
