/*
 * Drives the payment confirmation on PaymentConfirmActivity from messages. It shows the loaded
 * balance, opens gateway web views or the payment plugin, and calls submitPayment again to
 * recheck. payStatus is the shared retry counter: the 2000, 2002 and successful 2001 paths reset
 * it to 0 before calling submitPayment, and 10043 counts pending answers against it. 10058 or a
 * non-pending 10043 opens PaySuccessActivity with the order and finishes this screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galtaria.plugin.Plugin;
import com.welmezo.android.sdy.util.PayResult;

import java.util.Hashtable;

import org.apache.commons.lang3.StringUtils;

class PaymentConfirmHandler extends Handler {
	
	final PaymentConfirmActivity activity;
	
	PaymentConfirmHandler(PaymentConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 10058:					
				Intent intent = new Intent(activity,PaySuccessActivity.class);
				intent.putExtra("order", activity.order);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 10057:
				// userInfoLoaded records that the balance has arrived. balance must be a decimal
				// string, because Float.parseFloat throws on anything else before updateAmounts
				// runs.
				activity.userInfoLoaded = true;
				activity.balanceText.setText("沙丁鱼账户余额: ￥"+activity.balance);
				activity.tempAmount = Float.parseFloat(activity.balance);
				activity.updateAmounts();
				break;
			case 10002:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 10001:
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;						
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
			case 10036:
				// This reuses the intent variable declared under case 10058. All cases share one
				// switch scope, so each case has to assign it before use.
				intent = new Intent(activity,Bill99ViewActivity.class);
				intent.putExtra("url", activity.payUrl);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				// The progress dialog is shown again after the gateway screen starts, and it stays
				// up until a later message such as 2000 dismisses it.
				if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
				break;
			case 10119:
				intent = new Intent(activity,GonghangViewActivity.class);
				intent.putExtra("url", activity.payUrl);
				activity.startActivity(intent);
				if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
				break;
			case 2000:
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				// Resetting payStatus gives the following status check its full budget of pending
				// retries.
				activity.payStatus = 0;
				activity.submitPayment();
				break;
			case 10043:
				// "A" means the payment is still pending: poll again, at most 4 more times
				if (StringUtils.equals("A", msg.obj.toString())) {
					// Tracing from 0, pending answers raise payStatus to 1, 2, 3 and 4, and each
					// one calls submitPayment again. The fifth makes it 5, dismisses the dialog
					// and toasts that payment did not finish.
					activity.payStatus++;
					if (activity.payStatus > 4) {
						if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
							activity.progressDialog.dismiss();
						}
						Toast.makeText(activity, "支付未完成,请重新尝试", Toast.LENGTH_SHORT).show();
						break;
					}
					activity.submitPayment();
					break;
				}
				// Any value other than "A" counts as settled and leads to PaySuccessActivity.
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				intent = new Intent(activity,PaySuccessActivity.class);
				intent.putExtra("order", activity.order);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 2002:
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				activity.payStatus = 0;
				activity.submitPayment();
				break;
			case -1:
				Toast.makeText(activity.appContext, "下单失败", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				// msg.obj must be a Hashtable or the cast throws, and it goes unchanged to
				// Plugin.pay along with the application context.
				Hashtable p = (Hashtable)msg.obj;
				Plugin.pay(activity.appContext, p);
				break;
			case 2001:
				    PayResult payResult = new PayResult((String) msg.obj);
				    payResult.getResult();
				    String resultStatus = payResult.getResultStatus();
				    // 判断resultStatus 为“9000”则代表支付成功
				    if (TextUtils.equals(resultStatus, "9000")) {
				    	if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
		        			activity.progressDialog.dismiss();
		        		}
				    	// A confirmed result restarts the status check with a fresh retry count.
				    	activity.payStatus = 0;
				    	activity.submitPayment();
				    } else {
				    	if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
		        			activity.progressDialog.dismiss();
		        		}
				        // “8000”代表支付结果确认中
				        if (TextUtils.equals(resultStatus, "8000")) {
				          Toast.makeText(activity, "支付结果确认中", Toast
				              .LENGTH_SHORT).show();
				        } else {
				            // 其他值判断为支付失败
				          Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
				                .show();
				        }
				    }
				    break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
	
}
