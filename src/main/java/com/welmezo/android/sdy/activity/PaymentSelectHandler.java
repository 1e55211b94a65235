/*
 * Receives message codes from PaymentRequestThread and other senders and updates
 * PaymentSelectActivity accordingly. It shows or dismisses progressDialog, toasts errors, reruns
 * showProgressAndStart, and opens Bill99ViewActivity or PaySuccessActivity. retryCount is shared
 * state: 2000 and a "9000" result reset it to 0, and each 10043 reply of "A" increments it until
 * the limit is passed.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PayResult;

class PaymentSelectHandler extends Handler {
    final PaymentSelectActivity activity;

    PaymentSelectHandler(PaymentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 10001:
                // Each dismiss and show is guarded by null and isShowing checks, so repeated or
                // out-of-order messages do nothing harmful to the dialog.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 10002:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // msg.obj carries the server's errorMsg put there by PaymentRequestThread.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            // 1003 only restores the balance panel's background colour.
            case 1003:
                activity.balanceLayout.setBackgroundResource(R.color.panel_bg);
                break;
            // 10100 and 10101 are the show and hide pair for progressDialog.
            case 10100:
                if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
                break;
            case 10101:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            // 2002 reruns showProgressAndStart without touching retryCount, whereas 2000 first
            // dismisses the dialog and resets retryCount so the following 10043 cycle starts with
            // a fresh count.
            case 2002:
                activity.showProgressAndStart();
                break;
            case 2000:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.retryCount = 0;
                activity.showProgressAndStart();
                break;
            case 2001: {
                // msg.obj is the raw string from PayTask.pay; parse() fills the resultStatus read
                // next.
                PayResult pr = new PayResult((String) msg.obj);
                pr.parse();
                String resultStatus = pr.getResultStatus();
                // "9000" takes the same path as 2000. "8000" toasts that the result is being
                // confirmed and any other status toasts failure; neither of those reruns anything.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    activity.retryCount = 0;
                    activity.showProgressAndStart();
                } else {
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 10036:
                // 10036 opens Bill99ViewActivity on payUrl in a new task and keeps progressDialog
                // showing.
                Intent intent = new Intent(activity, Bill99ViewActivity.class);
                intent.putExtra("url", activity.payUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
                break;
            case 10043: {
                // "A" means not finished, so the work is rerun. Example: from retryCount 0,
                // replies one to four rerun, and the fifth makes it 5 and stops with a toast. Any
                // other reply opens PaySuccessActivity with the order and finishes this activity.
                if (StringUtils.equals("A", msg.obj.toString())) {
                    activity.retryCount++;
                    if (activity.retryCount > 4) {
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        Toast.makeText(activity, "支付未完成,请重新尝试", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.showProgressAndStart();
                    }
                } else {
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    Intent successIntent = new Intent(activity, PaySuccessActivity.class);
                    successIntent.putExtra("order", activity.order);
                    activity.startActivity(successIntent);
                    activity.finish();
                }
                break;
            }
            case 10058: {
                // 10058, sent when the balance covered the whole amount, goes to success without
                // touching the dialog or retryCount.
                Intent successIntent = new Intent(activity, PaySuccessActivity.class);
                successIntent.putExtra("order", activity.order);
                activity.startActivity(successIntent);
                activity.finish();
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
