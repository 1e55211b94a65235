package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LaundryOrdersThread extends Thread {
	final AdminLaundryActivity activity;

	LaundryOrdersThread(AdminLaundryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject jsonReq = new JSONObject();
		if (activity.defaultTab == 1) {
			activity.allOrders.clear();
			activity.positionByOrderId.clear();
			activity.tabOneOrders.clear();
			activity.tabTwoOrders.clear();
		}
		try {
			jsonReq.put("commCode", activity.estateId);
			jsonReq.put("pageNo", activity.defaultTab);
			jsonReq.put("pageSize", 10);
			String jsonResult = ApiClient.request(activity,
					"/api/platform.proc?", "xyEmpQueryOrders",
					jsonReq.toString(), activity.handler, false);
			if (StringUtils.isEmpty(jsonResult) || StringUtils.equals("error", jsonResult)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObj = new JSONObject(jsonResult);
				if (StringUtils.equals("00000000", jsonObj.getString("errorCode"))) {
					if (!jsonObj.has("orderInfoList")) {
						if(activity.defaultTab == 1){
							activity.handler.sendEmptyMessage(10050);
						}else{
							activity.handler.sendEmptyMessage(2001);
						}
						return;
					}
					JSONArray jsonArr = jsonObj.getJSONArray("orderInfoList");
					if (jsonArr.length() == 0) {
						if(activity.defaultTab == 1){
							activity.handler.sendEmptyMessage(10050);
						}else{
							activity.handler.sendEmptyMessage(2001);
						}
					} else {
						Order order = null;
						JSONObject orderJson = null;
						com.google.gson.Gson gson = new com.google.gson.Gson();
						for (int i = 0; i < jsonArr.length(); i++) {
							orderJson = jsonArr.getJSONObject(i);
							if (orderJson.has("order")) {
								order = gson.fromJson(orderJson.getJSONObject("order")
										.toString(), Order.class);
								if(StringUtils.equals("J", order.orderStatus)){
									continue;
								}
								activity.allOrders.add(order);
								activity.positionByOrderId.put(order.orderId,
										activity.allOrders.size() - 1);
								if (StringUtils.equals("B", order.orderStatus)) {
									activity.tabOneOrders.add(order);
								} else if (StringUtils.equals("L", order.orderStatus)) {
									activity.tabTwoOrders.add(order);
								}
							}
						}
						activity.handler.sendEmptyMessage(10049);
					}
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jsonObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}

}
