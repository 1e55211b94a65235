/*
 * Sends a refund request on a background thread. It sets the order to status "E", with the chosen
 * reason text as memo. loadUserId runs first so that userId is filled in. selectedReason must be a
 * valid index into refundReasons. Success sends 10065, which LaundryRefundHandler turns into a
 * confirmation and closes the screen. Failures send 10001, or 10002 with errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 订单退款申请线程
 */
class RefundSubmitThread2 extends Thread {
	
	final LaundryRefundActivity activity;
	
	RefundSubmitThread2(LaundryRefundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		JSONObject jsonObject = new JSONObject();
		activity.loadUserId();
		
		try {
			jsonObject.put("userId", activity.userId);
			jsonObject.put("orderId", activity.orderId);
			jsonObject.put("orderStatus", "E");
			jsonObject.put("memo", activity.refundReasons[activity.selectedReason]);
			
			String result = ApiClient.request(activity,
					"/api/platform.proc?",
					"updateOrderStatus",
					jsonObject.toString(),
					activity.handler,
					true);
			
			if(StringUtils.isEmpty(result) || 
					StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				jsonObject = new JSONObject(result);
				
				String errorCode = jsonObject
						.getString("errorCode");
				
				// Only "00000000" counts as success; the server's errorMsg is passed through as
				// the toast text.
				if(!StringUtils.equals("00000000", errorCode)) {
					Message message = activity.handler.obtainMessage();
					message.what = 10002;
					message.obj = jsonObject.getString(
							"errorMsg");
					activity.handler.sendMessage(message);
				} else {
					activity.handler.sendEmptyMessage(10065);
				}
			}
	    } catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
	    }
	}
}
