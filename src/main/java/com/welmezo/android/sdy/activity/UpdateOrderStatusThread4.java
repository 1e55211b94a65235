package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateOrderStatusThread4 extends Thread{
	final AdminLaundryActivity activity;
	final String orderStatus;
	final String orderId;
	final String memo;
	
	UpdateOrderStatusThread4(AdminLaundryActivity activity, String orderId, String orderStatus, String memo){
		this.activity = activity;
		this.orderId = orderId;
		this.orderStatus = orderStatus;
		this.memo = memo;
	}
	
	@Override
	public void run() {
		JSONObject jsonReq = new JSONObject();
		activity.loadUserInfo();
		try {
			jsonReq.put("userId", activity.userId);
			jsonReq.put("orderId", orderId);
			jsonReq.put("orderStatus", orderStatus);
			if (!StringUtils.isEmpty(memo)) {
				jsonReq.put("memo", memo);
			}
			String jsonResult = ApiClient.request(activity,
					"/api/platform.proc?", "updateOrderStatus", jsonReq
							.toString(), activity.handler, true);
			if (StringUtils.isEmpty(jsonResult) || StringUtils.equals("error", jsonResult)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObj = new JSONObject(jsonResult);
				if (StringUtils.equals("00000000", jsonObj.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10065;
					if (StringUtils.equals("I", orderStatus)) {
						msg.arg1 = 1;
					}else{
						msg.arg1 = 0;
					}
					msg.obj = orderId;
					activity.handler.sendMessage(msg);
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
