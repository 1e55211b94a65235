/*
 * Builds and sends the payment request for PaymentSelectActivity off the UI thread, then reports
 * every outcome to the activity's handler as a message code that PaymentSelectHandler acts on. The
 * body splits the order's actAmt into a balance part and a third-party part. The same split sets
 * weixinSelected, which later decides whether the Alipay SDK's PayTask is invoked. JSON and
 * encoding failures end as message 10001 rather than escaping the thread.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.sdk.app.PayTask;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

class PaymentRequestThread extends Thread {
    final PaymentSelectActivity activity;

    PaymentRequestThread(PaymentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // remove soft key board
            activity.hideKeyboard();
            String pwdKey = PreferenceUtil.getString(activity, "pwdKey");
            JSONObject obj = new JSONObject();
            obj.put("userId", activity.userId);
            obj.put("orderId", activity.order.orderId);
            obj.put("totalAmt", activity.order.actAmt);
            // balanceStr must parse as a float; a non-numeric string throws NumberFormatException,
            // which neither catch clause handles.
            float balanceValue = Float.parseFloat(activity.balanceStr);
            if (activity.balanceChecked && balanceValue > 0) {
                obj.put("balPaidInd", "Y");
                float totalValue = Float.parseFloat(activity.order.actAmt);
                // Example: balance 100.00 and actAmt 80.00 give balPaidAmt 80.00, thirdPaidAmt
                // 0.00 and no Alipay step. Balance 30.00 against 80.00 gives balPaidAmt 30.00 and
                // thirdPaidAmt 50.00, formatted to two decimals.
                if (balanceValue >= totalValue) {
                    obj.put("balPaidAmt", activity.order.actAmt);
                    obj.put("thirdPaidAmt", "0.00");
                    activity.weixinSelected = false;
                } else {
                    obj.put("balPaidAmt", activity.balanceStr);
                    obj.put("thirdPaidAmt", String.format("%.2f", totalValue - balanceValue));
                    activity.weixinSelected = true;
                }
            } else {
                // With balance unchecked or zero, the whole amount goes to the third-party part.
                obj.put("balPaidInd", "N");
                obj.put("balPaidAmt", "0.00");
                obj.put("thirdPaidAmt", activity.order.actAmt);
                activity.weixinSelected = true;
            }
            obj.put("appId", "com.welmezo.android.sdy");
            // for payment with balance
            if (activity.balanceChecked) {
                // payPwd is added only when balance is used and a password is required. Its value
                // is encrypt3DES of customerNo, keyed with the UTF-8 bytes of the stored pwdKey,
                // and getBytes is what can raise UnsupportedEncodingException.
                if (activity.payPwdRequired) {
                    obj.put("payPwd", CryptoUtils.encrypt3DES(activity.customerNo, (pwdKey.getBytes("utf-8"))));
                }
            }
            String rst = ApiClient.request(activity, "/api/platform.proc?", "alipay", obj.toString(), activity.handler, true);
            // An empty reply or the literal "error" is reported as a network failure.
            if (StringUtils.isEmpty(rst) || StringUtils.equals("error", rst)) {
                activity.handler.sendEmptyMessage(10001);
            } else {
                JSONObject jo;
                jo = new JSONObject(rst);
                // Any errorCode other than "00000000" forwards errorMsg as message 10002 for the
                // handler to toast.
                if (!StringUtils.equals("00000000", jo.getString("errorCode"))) {
                    // return errorMsg only
                    Message m = activity.handler.obtainMessage();
                    m.what = 10002;
                    m.obj = jo.get("errorMsg");
                    activity.handler.sendMessage(m);
                } else {
                    // weixinSelected is the flag set above, so a nonzero third-party part pays
                    // through Alipay, while a fully covered order goes straight to 10058.
                    if (activity.weixinSelected) {
                        // send the request to alipay first
                        activity.payType = jo.getString("alipaySign");
                        // PayTask.pay blocks until the Alipay SDK returns its result string, which
                        // is passed back as 2001 for parsing on the handler side.
                        String result = new PayTask(activity).pay(activity.payType);
                        Message m = activity.handler.obtainMessage();
                        m.what = 2001;
                        m.obj = result;
                        activity.handler.sendMessage(m);
                    } else {
                        activity.handler.sendEmptyMessage(10058);
                    }
                }
            }
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10001);
        } catch (UnsupportedEncodingException e) {
            activity.handler.sendEmptyMessage(10001);
        }
    }
}
