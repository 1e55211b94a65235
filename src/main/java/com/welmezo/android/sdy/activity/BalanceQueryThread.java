/*
 * Fetches the user's account balance from the platform on a worker thread and stores it in
 * activity.balance, which the payment threads later parse to split an order's amount. The activity
 * learns the outcome through its handler: 10057 on success, 10002 with the server's errorMsg, or
 * 10001 for an empty, "error" or unparsable reply.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class BalanceQueryThread extends Thread {

	final  PaymentConfirmActivity activity;  

    BalanceQueryThread(PaymentConfirmActivity activity){
    	this.activity = activity;

    }
    
	@Override
	public void run(){
		try {
			activity.loadUserInfo();
			
			// Query the account balance
			JSONObject data8 = new JSONObject();
			data8.put("userId", activity.userId);


			String balanceQuery = ApiClient.request(activity, "/api/platform.proc?", "queryAcctBal", data8.toString(), activity.handler, true);

			if (StringUtils.isEmpty(balanceQuery) || StringUtils.equals("error", balanceQuery)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			JSONObject balanceResult = new JSONObject(balanceQuery);

			String errorCode2 = balanceResult.getString("errorCode");

			if (!StringUtils.equals("00000000", errorCode2)) {
				Message msgError = activity.handler.obtainMessage();  
				msgError.what = 10002;  
				msgError.obj = balanceResult.get("errorMsg");  
				activity.handler.sendMessage(msgError);

				return;
			}

			// When acctBalance is absent, the earlier value is kept, yet 10057 is still sent.
			if (balanceResult.has("acctBalance")) {
				activity.balance = balanceResult.getString("acctBalance");
			}

			activity.handler.sendEmptyMessage(10057);

		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
	
}
