/*
 * Starts a payment through the icbcepay platform operation. When the balance does not cover the
 * order, it builds activity.payUrl from a fixed servlet address plus the reply's fields. It
 * follows the same steps as the other payment threads: split the amount, optionally attach the
 * encrypted payment password, post the request, then check errorCode. The handler gets 10119 when
 * payUrl is ready, 10058 when the balance paid everything, 10002 with errorMsg, or 10001 on an
 * empty, "error" or unparsable reply.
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

class IcbcPayThread extends Thread {

	final PaymentConfirmActivity activity;

	IcbcPayThread(PaymentConfirmActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		try {
			activity.loadUserInfo();
			String pwdKey = PreferenceUtil.getString(activity, "pwdKey");
			JSONObject data = new JSONObject();

			data.put("orderId", activity.order.orderId);
			data.put("userId", activity.userId);
			data.put("totalAmt", activity.order.actAmt);
			// Sets activity.useCard, which TianyiPayThread also writes. For example, balance 10.00
			// against actAmt 25.00 yields thirdPaidAmt 15.00 and useCard true.
			float balVal = Float.parseFloat(activity.balance);
			if (activity.balanceSelected && balVal > 0f) {
				data.put("balPaidInd", "Y");
				float actAmtVal = Float.parseFloat(activity.order.actAmt);
				if (balVal >= actAmtVal) {
					data.put("balPaidAmt", activity.order.actAmt);
					data.put("thirdPaidAmt", "0.00");
					activity.useCard = false;
				} else {
					data.put("balPaidAmt", activity.balance);
					String thirdPaidAmt = String.format("%.2f",
							actAmtVal - balVal);
					data.put("thirdPaidAmt", thirdPaidAmt);
					activity.useCard = true;
				}
			} else {
				data.put("balPaidInd", "N");
				data.put("balPaidAmt", "0.00");
				data.put("thirdPaidAmt", activity.order.actAmt);
				activity.useCard = true;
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

			String queryOrder = ApiClient.request(activity, "/api/platform.proc?",
					"icbcepay", data.toString(), activity.handler, true);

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

			if (activity.useCard) {
				// Unlike the bill99Pay path, the base address here is fixed rather than taken from
				// paySendUrl. paySendUrl and the other control fields are still skipped when the
				// reply's fields are appended as URL-encoded key=value pairs.
				activity.payUrl = "https://mywap2.dccnet.com.cn/ICBCWAPBank/servlet/ICBCWAPEBizServlet?";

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

				// Removes the last '&', or the '?' if the reply held only skipped fields.
				activity.payUrl = activity.payUrl.substring(0,
						activity.payUrl.length() - 1);
				Log.i("Pay Url", activity.payUrl);

				activity.handler.sendEmptyMessage(10119);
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
