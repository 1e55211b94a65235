/*
 * Starts a payment through the bill99Pay platform operation. It builds the payer and order
 * request, splits the amount between the balance and the third-party channel, and, when money is
 * still owed, turns the server's reply into a query-string URL stored in activity.payUrl. The
 * handler receives 10036 once payUrl is ready, 10058 when the balance covers the whole order,
 * 10002 with errorMsg on a server error code, and 10001 for an empty, "error" or unparsable reply.
 * The shared flag useBalance carries the split decision from the amount step to the reply step.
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

class Bill99PayThread extends Thread {

	final PaymentConfirmActivity activity;

	Bill99PayThread(PaymentConfirmActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		try {
			activity.loadUserInfo();
			String pwdKey = PreferenceUtil.getString(activity, "pwdKey");
			JSONObject data = new JSONObject();

			data.put("inputCharset", 1);
			data.put("orderId", activity.order.orderId);
			data.put("payerId", activity.userId);
			data.put("totalAmt", activity.order.actAmt);

			// The split is the same as in the other payment threads. With balance 30.00 and actAmt
			// 50.00, balPaidAmt is 30.00, thirdPaidAmt is 20.00 and useBalance is true, so a pay
			// URL is built. useBalance is false only when the balance covers everything.
			float balVal = Float.parseFloat(activity.balance);
			if (activity.balanceSelected && balVal > 0f) {
				data.put("balPaidInd", "Y");
				float actAmtVal = Float.parseFloat(activity.order.actAmt);
				if (balVal >= actAmtVal) {
					data.put("balPaidAmt", activity.order.actAmt);
					data.put("thirdPaidAmt", "0.00");
					activity.useBalance =false;
				} else {
					data.put("balPaidAmt", activity.balance);
					String thirdPaidAmt = String.format("%.2f",
							actAmtVal - balVal);
					data.put("thirdPaidAmt", thirdPaidAmt);
					activity.useBalance = true;
				}
			} else {
				data.put("balPaidInd", "N");
				data.put("balPaidAmt", "0.00");
				data.put("thirdPaidAmt", activity.order.actAmt);
				activity.useBalance = true;
			}

			data.put("payerName", activity.customerName);
			data.put("payerContactType", 2);
			data.put("payerContact", activity.userId);

			/**
			 * 使用余额并输入支付密码的情况
			 */
			if (activity.balanceSelected && activity.pwdInputShown) {
				// The password is sent only when the balance is used and the password field is
				// shown. It is 3DES-encrypted with the stored pwdKey, which must be present in
				// that case.
				String encryptCode = CryptoUtils.encrypt3DES(activity.pendingCode,
						pwdKey.getBytes("utf-8"));
				data.put("payPwd", encryptCode);
			}
			data.put("payerIdType", "3");

			data.put("payType", "00");

			// orderType picks the product name and description. A type outside F, B, C, H, J, G, X
			// and Z sends neither field.
			if (StringUtils.equals("F", activity.order.orderType)) {
				// 充值
				data.put("productName", "充值");
				data.put("productDesc", "充值到快钱账户");
			} else if (StringUtils.equals("B", activity.order.orderType)) {
				// 物管
				data.put("productName", "物管缴费");
				data.put("productDesc", "物管缴费");
			} else if (StringUtils.equals("C", activity.order.orderType)) {
				// 外卖
				data.put("productName", "外卖订餐");
				data.put("productDesc", "外卖订餐");
			} else if (StringUtils.equals("H", activity.order.orderType)) {
				// 水电报修
				data.put("productName", "水电报修");
				data.put("productDesc", "水电报修");
			} else if (StringUtils.equals("J", activity.order.orderType)) {
				// 快递
				data.put("productName", "快递费");
				data.put("productDesc", "快递费");
			} else if (StringUtils.equals("G", activity.order.orderType)) {
				// 便民购物
				data.put("productName", "便民购物");
				data.put("productDesc", "便民购物");
			} else if (StringUtils.equals("X", activity.order.orderType)) {
				// 洗衣
				data.put("productName", "洗衣费用");
				data.put("productDesc", "洗衣费用");
			} else if (StringUtils.equals("Z", activity.order.orderType)) {
				// 合并支付
				data.put("productName", "合并支付");
				data.put("productDesc", "订单合并支付");
			}

			String queryOrder = ApiClient.request(activity, "/api/platform.proc?",
					"bill99Pay", data.toString(), activity.handler,true);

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

			if (activity.useBalance) {
				// Every reply field except errorCode, errorMsg, paySendUrl and bill99PayInd is
				// appended as key=value& with the value URL-encoded in UTF-8. For example, amount
				// 20.00 and name "a b" give "?amount=20.00&name=a+b&" before trimming.
				activity.payUrl = queryResult.getString("paySendUrl") + "?";

				Iterator keys = queryResult.keys();
				while (keys.hasNext()) {
					String key = keys.next().toString();

					if (StringUtils.equals("errorCode", key)
							|| StringUtils.equals("paySendUrl", key)
							|| StringUtils.equals("bill99PayInd", key)
							|| StringUtils.equals("errorMsg", key))
						continue;
					activity.payUrl += key + "="
							+ URLEncoder.encode(queryResult.getString(key), "utf-8") + "&";
				}

				// Drops the trailing '&'. If no field was appended, it drops the '?' instead,
				// leaving the bare paySendUrl.
				activity.payUrl = activity.payUrl.substring(0,
						activity.payUrl.length() - 1);
				Log.i("Pay Url", activity.payUrl);

				activity.handler.sendEmptyMessage(10036);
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
