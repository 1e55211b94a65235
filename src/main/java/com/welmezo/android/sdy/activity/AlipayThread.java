/*
 * Runs the Alipay checkout on a worker thread. It splits the order amount between the account
 * balance and Alipay, asks the platform for an Alipay order string, and passes that string to the
 * Alipay SDK. Each outcome goes back to the activity as a handler message: 10001 for an empty,
 * "error" or unparsable reply, 10002 with the server's errorMsg, 2001 with the SDK result, and
 * 10058 when the balance alone covered the order. The thread reads and writes fields of the shared
 * activity, including useBill and payResult.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 支付宝支付
 */
class AlipayThread extends Thread {

	final PaymentConfirmActivity activity;

	AlipayThread(PaymentConfirmActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		try {
			activity.loadUserInfo();
			String pwdKey = PreferenceUtil.getString(activity, "pwdKey");
			JSONObject data = new JSONObject();

			data.put("userId", activity.userId);
			data.put("orderId", activity.order.orderId);
			data.put("totalAmt", activity.order.actAmt);

			// activity.balance and order.actAmt must be number strings, because Float.parseFloat
			// throws on anything else and that exception is not caught here.
			float balVal = Float.parseFloat(activity.balance);
			if (activity.balanceSelected && balVal > 0f) {
				data.put("balPaidInd", "Y");
				float actAmtVal = Float.parseFloat(activity.order.actAmt);
				// Example: balance 30.00 against actAmt 50.00 sends balPaidAmt 30.00 and
				// thirdPaidAmt 20.00 and sets useBill. Balance 60.00 sends balPaidAmt 50.00 and
				// thirdPaidAmt 0.00 and clears useBill.
				if (balVal >= actAmtVal) {
					data.put("balPaidAmt", activity.order.actAmt);
					data.put("thirdPaidAmt", "0.00");
					activity.useBill =false;
				} else {
					data.put("balPaidAmt", activity.balance);
					String thirdPaidAmt = String.format("%.2f",
							actAmtVal - balVal);
					data.put("thirdPaidAmt", thirdPaidAmt);
					activity.useBill = true;
				}
			} else {
				data.put("balPaidInd", "N");
				data.put("balPaidAmt", "0.00");
				data.put("thirdPaidAmt", activity.order.actAmt);
				activity.useBill = true;
			}
			data.put("appId", "com.welmezo.android.sdy");

			/**
			 * 使用余额并输入支付密码的情况
			 */
			if (activity.balanceSelected && activity.pwdInputShown) {
				String encryptCode = CryptoUtils.encrypt3DES(activity.pendingCode,
						pwdKey.getBytes("utf-8"));
				data.put("payPwd", encryptCode);
			}

			String queryOrder = ApiClient.request(activity, "/api/platform.proc?", "alipay",
					data.toString(), activity.handler,true);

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

				return;
			}

			// useBill, set above, decides whether Alipay is still needed. PayTask.pay blocks until
			// the Alipay flow ends, so it must stay on this worker thread.
			if (activity.useBill) {
				activity.payResult = queryResult.getString("alipaySign");
				
				PayTask alPay = new PayTask(activity);
				String result = alPay.pay(activity.payResult);
				
				Message msg = activity.handler.obtainMessage();
				msg.what = 2001;
				msg.obj = result;
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(10058);
			}

		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
			return;
		} catch (UnsupportedEncodingException e) {

			activity.handler.sendEmptyMessage(10001);
			return;
		}

	}
}
