/*
 * Runs the refund screen's UI work on the handler's thread, keyed by message code. 10043 fills the
 * header views from the order and merchant that OrderInfoLoadThread stored. 10065, sent by
 * RefundSubmitThread2 on success, shows a confirmation and closes the screen. 10001 and 10002 show
 * error toasts, and 10100 and 10101 show and hide the loading dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LaundryRefundHandler extends Handler  {

	final LaundryRefundActivity activity;
	
	LaundryRefundHandler(LaundryRefundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			case 10001 :{
				Toast.makeText(activity, 
						"网络异常,请稍后重试", 
						Toast.LENGTH_SHORT).show();
				break;
			}
			case 10002 :{
				Toast.makeText(activity, 
						message.obj.toString(), 
						Toast.LENGTH_SHORT).show();
				break;
			}
			case 10043 :{
				// These reads rely on merchant and order having been set before 10043 was sent;
				// the amount is shown after a yuan sign.
				activity.titleView.setText(activity.merchant.merchantName);
				activity.subtitleView.setText(activity.order.orderTime);
				activity.contactView.setText("￥" + activity.order.actAmt);
				activity.timeView.setText("待揽件");
				activity.statusView.setText(activity.describeGoods());
				break;
			}
			case 10065 :
				Toast.makeText(activity, 
	        			"申请成功,请等待商家处理", 
	        			Toast.LENGTH_SHORT).show();
				// Finishing after the toast returns the user to the previous screen once the
				// request is accepted.
				activity.finish();
				break;
			case 10100 :
        		if(activity.loadingDialog != null && 
        				!activity.loadingDialog.isShowing()) {
        			activity.loadingDialog.show();
		        }
	        	break;
	        case 10101 :
	        	if(activity.loadingDialog != null && 
	        			activity.loadingDialog.isShowing()) {
	        		activity.loadingDialog.dismiss();
	        	}
	        	break;
		}
		super.handleMessage(message);
	}
}
