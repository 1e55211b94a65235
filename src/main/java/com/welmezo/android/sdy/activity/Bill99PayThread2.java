/*
 * Builds and sends a bill99Pay request for the activity's current order on a worker thread, then
 * reports the outcome to the activity's handler as message codes. The amount is split between
 * balance and a third-party part from balanceChecked and the parsed balanceStr, and bankSelected
 * records whether a third-party part remains. On success with a third-party part, the response
 * fields are joined into a query-string URL stored in payUrl before 10036 is sent; otherwise 10058
 * is sent. An empty or "error" response and any JSON or encoding failure send 10001, and a server
 * error code sends 10002 with the message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.util.Log;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class Bill99PayThread2 extends Thread {

	final PaymentSelectActivity activity;
	
	Bill99PayThread2 (PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.loadUserInfo();
			String pwdKey = PreferenceUtil.getString(activity, "pwdKey");
			
			JSONObject reqObj = new JSONObject();
			reqObj.put("inputCharset", 1);
			reqObj.put("orderId", activity.order.orderId);
			reqObj.put("payerId", activity.userId);
			reqObj.put("totalAmt", activity.order.actAmt);
			// balanceStr must parse as a float; a NumberFormatException is not among the
			// exceptions caught below.
			float balance = Float.parseFloat(activity.balanceStr);
			if (activity.balanceChecked && balance > 0) {
				reqObj.put("balPaidInd", "Y");
				float actAmt = Float.parseFloat(activity.order.actAmt);
				// Example: balance 50.00 against actAmt 30.00 sends balPaidAmt 30.00 and
				// thirdPaidAmt 0.00; balance 20.00 against 30.00 sends 20.00 from balance and
				// "10.00", formatted to two decimals, as the third-party part.
				if (balance >= actAmt) {
					reqObj.put("balPaidAmt", activity.order.actAmt);
					reqObj.put("thirdPaidAmt", "0.00");
					activity.bankSelected = false;
				} else {
					reqObj.put("balPaidAmt", activity.balanceStr);
					reqObj.put("thirdPaidAmt", String.format("%.2f", actAmt-balance));
					activity.bankSelected = true;
				}
			} else {
				reqObj.put("balPaidInd", "N");
				reqObj.put("balPaidAmt", "0.00");
				reqObj.put("thirdPaidAmt", activity.order.actAmt);
				activity.bankSelected = true;
			}
			reqObj.put("payerName", activity.customerName);
			reqObj.put("payerContactType", 2);
			reqObj.put("payerContact", activity.userId);
			// customerNo holds the text typed into amountInput and is sent 3DES-encrypted with the
			// stored pwdKey bytes, only when balance is used and a password is required.
			if (activity.balanceChecked && activity.payPwdRequired) {
				reqObj.put("payPwd", CryptoUtils.encrypt3DES(activity.customerNo, pwdKey.getBytes("utf-8")));
			}
			reqObj.put("payerIdType", "3");
			reqObj.put("payType", "00");
			// Maps the one-letter orderType to a product name and description; any other type
			// leaves both fields out of the request.
			if (StringUtils.equals("F", activity.order.orderType)) {
				reqObj.put("productName", "充值");
				reqObj.put("productDesc", "充值到快钱账户");
			} else if (StringUtils.equals("B", activity.order.orderType)) {
				reqObj.put("productName", "物管缴费");
				reqObj.put("productDesc", "物管缴费");
			} else if (StringUtils.equals("C", activity.order.orderType)) {
				reqObj.put("productName", "外卖订餐");
				reqObj.put("productDesc", "外卖订餐");
			} else if (StringUtils.equals("H", activity.order.orderType)) {
				reqObj.put("productName", "水电报修");
				reqObj.put("productDesc", "水电报修");
			} else if (StringUtils.equals("J", activity.order.orderType)) {
				reqObj.put("productName", "快递费");
				reqObj.put("productDesc", "快递费");
			} else if (StringUtils.equals("G", activity.order.orderType)) {
				reqObj.put("productName", "便民购物");
				reqObj.put("productDesc", "便民购物");
			} else if (StringUtils.equals("X", activity.order.orderType)) {
				reqObj.put("productName", "洗衣费用");
				reqObj.put("productDesc", "洗衣费用");
			} else if (StringUtils.equals("Z", activity.order.orderType)) {
				reqObj.put("productName", "合并支付");
				reqObj.put("productDesc", "订单合并支付");
			}
			
			String response = ApiClient.request(activity, "/api/platform.proc?", 
				"bill99Pay", reqObj.toString(), activity.handler, true);
			// An empty body or the literal string "error" is treated as a failed request.
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject retObj = new JSONObject(response);
			// Any errorCode other than eight zeros counts as a failure, and errorMsg goes to the
			// handler as the message object.
			if (!StringUtils.equals("00000000", retObj.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = retObj.get("errorMsg");
				activity.handler.sendMessage(msg);
			} else {
				// bankSelected, set during the amount split above, decides whether a payment page
				// URL is still needed.
				if (activity.bankSelected) {
					activity.payUrl = retObj.getString("paySendUrl") + "?";
					// Every field except errorCode, paySendUrl, bill99PayInd and errorMsg becomes
					// a URL-encoded parameter in the order keys() returns them, so fields a=1 and
					// b=2 give paySendUrl + "?a=1&b=2&" before the trim.
					Iterator<?> keys = retObj.keys();
					while (keys.hasNext()) {
						String key = keys.next().toString();
						if (!StringUtils.equals("errorCode", key) && !StringUtils.equals("paySendUrl", key) 
							&& !StringUtils.equals("bill99PayInd", key) && !StringUtils.equals("errorMsg", key)) {
							activity.payUrl += key + "=" + URLEncoder.encode(retObj.getString(key), "utf-8") + "&";
						}
					}
					// Drops the trailing "&", or the "?" when no parameters were added.
					activity.payUrl = activity.payUrl.substring(0, activity.payUrl.length() - 1);
					Log.i("Pay Url", activity.payUrl);
					activity.handler.sendEmptyMessage(10036);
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
