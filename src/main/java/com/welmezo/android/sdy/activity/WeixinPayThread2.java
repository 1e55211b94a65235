/*
 * Sends a weixinpay request for the current order on a worker thread and, when a third-party part
 * is due, passes the returned signing fields to the WeChat SDK to start payment there. The balance
 * split follows the same rule as the bill99Pay request, but the outcome is kept in alipaySelected.
 * An unusable response or a JSON or encoding failure sends 10001 to the activity's handler, a
 * server error sends 10002 with errorMsg, and a fully balance-paid order sends 10058.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class WeixinPayThread2 extends Thread {

	final PaymentSelectActivity activity;
	
	WeixinPayThread2(PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.loadUserInfo();
			String pwdKey = PreferenceUtil.getString(activity, "pwdKey");
			
			JSONObject reqObj = new JSONObject();
			reqObj.put("userId", activity.userId);
			reqObj.put("orderId", activity.order.orderId);
			reqObj.put("totalAmt", activity.order.actAmt);
			reqObj.put("spbill_create_ip", activity.getLocalIp());
			float balance = Float.parseFloat(activity.balanceStr);
			if (activity.balanceChecked && balance > 0) {
				reqObj.put("balPaidInd", "Y");
				float actAmt = Float.parseFloat(activity.order.actAmt);
				// Example: balance 100.00 against actAmt 80.00 sends balPaidAmt 80.00 and 0.00
				// third-party, so no WeChat request follows; 30.00 against 80.00 leaves "50.00"
				// for WeChat.
				if (balance >= actAmt) {
					reqObj.put("balPaidAmt", activity.order.actAmt);
					reqObj.put("thirdPaidAmt", "0.00");
					activity.alipaySelected = false;
				} else {
					reqObj.put("balPaidAmt", activity.balanceStr);
					reqObj.put("thirdPaidAmt", String.format("%.2f", actAmt-balance));
					activity.alipaySelected = true;
				}
			} else {
				reqObj.put("balPaidInd", "N");
				reqObj.put("balPaidAmt", "0.00");
				reqObj.put("thirdPaidAmt", activity.order.actAmt);
				activity.alipaySelected = true;
			}
			reqObj.put("appId", "YOUR_WEIXIN_APP_ID");
			// The encrypted password goes only with balance use under payPwdRequired, and pwdKey
			// must be stored, since getBytes is called on it.
			if (activity.balanceChecked && activity.payPwdRequired) {
				reqObj.put("payPwd", CryptoUtils.encrypt3DES(activity.customerNo, pwdKey.getBytes("utf-8")));
			}
			
			String response = ApiClient.request(activity, "/api/platform.proc?", 
				"weixinpay", reqObj.toString(), activity.handler, true);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject retObj = new JSONObject(response);
			if (!StringUtils.equals("00000000", retObj.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = retObj.get("errorMsg");
				activity.handler.sendMessage(msg);
			} else {
				// No handler message is sent on this path; the thread ends after sendReq.
				if (activity.alipaySelected) {
					IWXAPI msgApi = WXAPIFactory.createWXAPI(activity.context, null);
					msgApi.registerApp("YOUR_WEIXIN_APP_ID");
					PayReq req = new PayReq();
					// Each PayReq field is copied as a string from the response; a missing key
					// throws JSONException and ends in 10001.
					req.appId			= retObj.getString("appid");
					req.partnerId		= retObj.getString("partnerid");
					req.prepayId		= retObj.getString("prepay_id");
					req.packageValue	= retObj.getString("package_str");
					req.nonceStr		= retObj.getString("nonce_str");
					req.timeStamp		= retObj.getString("timestamp");
					req.sign			= retObj.getString("sign");
					msgApi.sendReq(req);
				} else {
					activity.handler.sendEmptyMessage(10058);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch (UnsupportedEncodingException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
	
}
