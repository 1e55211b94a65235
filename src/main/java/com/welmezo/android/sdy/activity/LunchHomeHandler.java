/*
 * Runs the lunch home screen's UI work on the handler's thread, keyed by message code. 10100 and
 * 10101 show and hide the loading dialog. 10001 and 10002 first dismiss the dialog, so an error
 * does not leave the spinner up, and then show a toast. 10118, sent by AppUrlLoadThread once
 * selectedIds and addressCodes are set, triggers loadAddresses.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LunchHomeHandler extends Handler {
	
	final LunchHomeActivity activity;
	
	LunchHomeHandler(LunchHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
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
        case 10001 :
        	if(activity.loadingDialog != null && 
        			activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity, 
					"网络异常,请稍后重试", 
					Toast.LENGTH_SHORT).show();
        	break;
        case 10002 :
        	if(activity.loadingDialog != null && 
        			activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
        	Toast.makeText(activity, 
    				message.obj.toString(), 
    				Toast.LENGTH_SHORT).show();
        	break;
        case 10118 :
        	activity.loadAddresses();
        	break;
        }
		super.handleMessage(message);
	}
}
