/*
 * Looks up an order's current status on a worker thread through the queryOrderInfo operation. It
 * reports the status to the activity's handler as message 10043 carrying the orderStatus string.
 * An empty or "error" reply, or any JSON problem such as a missing order object, sends 10001, and
 * a non-success errorCode sends 10002 with errorMsg. Unlike the payment threads, it passes false
 * as the request's final argument.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryThread extends Thread {

	final  PaymentConfirmActivity activity;  

    OrderQueryThread(PaymentConfirmActivity activity){
    	this.activity = activity;

    }
    
	@Override
	public void run(){

			/********************************
			 * 查询订单详情
			 */
			try {
				activity.loadUserInfo();


				JSONObject query = new JSONObject();
				query.put("orderId", activity.order.orderId);
				query.put("userId", activity.userId);
				String queryOrder = ApiClient.request(activity, "/api/platform.proc?",
						"queryOrderInfo", query.toString(), activity.handler,false);

				if (StringUtils.isEmpty(queryOrder) || StringUtils.equals("error", queryOrder)) {
					activity.handler.sendEmptyMessage(10001);
					return;
				}

				JSONObject queryResult = new JSONObject(queryOrder);
				String errorCode1 = queryResult.getString("errorCode");
				if (!StringUtils.equals("00000000", errorCode1)) {

					Message msgError = activity.handler.obtainMessage();  
					msgError.what = 10002;  
					msgError.obj = queryResult.get("errorMsg");  
					activity.handler.sendMessage(msgError);

					return ;
				}

				// The status comes from the nested order object, not from the top level of the
				// reply.
				JSONObject order = queryResult.getJSONObject("order");
				String orderStatus = order.getString("orderStatus");
				
				Message msgError = activity.handler.obtainMessage();  
				msgError.what = 10043;  
				msgError.obj = orderStatus;  
				activity.handler.sendMessage(msgError);

			} catch (JSONException e) {
				activity.handler.sendEmptyMessage(10001);
				return ;
			} 

	}
	
}
