/*
 * Turns message codes from the cart's worker threads into UI actions on the thread whose Looper it
 * was built on. It shows and hides the loading dialog, shows toasts, switches discounts on or off,
 * and handles the step after an order is created. Unknown codes fall through to the base handler
 * unchanged.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class LaundryCartHandler extends Handler{
	
	final LaundryCartActivity activity;

	LaundryCartHandler(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
			case 10100:
				// The null and isShowing checks make repeated show (10100) or hide (10101)
				// messages harmless.
				if(activity.loadingDialog != null && !activity.loadingDialog.isShowing()){
					activity.loadingDialog.show();
				}
				break;
			case 10001:
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			case 10002:
				// Code 10002 expects msg.obj to hold the server's error text.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 10091:
				activity.discountEnabled = true;
				activity.calculateTotal();
				break;
			case 10092:
				activity.discountEnabled = false;
				activity.calculateTotal();
				break;
			case 10056:
				// After the order is created, the saved laundry_cart preference is overwritten
				// with an empty string. Only then does the bill screen open.
				Data[] removeData = new Data[]{
					new Data("laundry_cart", "")
				};
				PreferenceUtil.saveData(activity, removeData);
				Toast.makeText(activity, "订单已生成,请尽快支付", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, LaundryBillActivity.class);
				activity.startActivity(intent);
				break;
			case 10101:
				if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
					activity.loadingDialog.dismiss();
				}
				break;
			case 10089:
				Toast.makeText(activity, "洗衣功能目前不可用,请稍后再试", Toast.LENGTH_SHORT).show();
				break;
		}
		super.handleMessage(msg);
	}
	
}
