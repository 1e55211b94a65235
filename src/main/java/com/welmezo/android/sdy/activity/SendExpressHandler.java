/*
 * Turns messages for the send-express screen into UI work: a network-error toast on 10001, filling
 * the company adapter on 10025, showing or hiding the loading dialog on 10100 and 10101, and a
 * toast of msg.obj on 10002.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SendExpressHandler extends Handler {
	final SendExpressFirstActivity activity;

    SendExpressHandler(final SendExpressFirstActivity ctx) {
    	activity = ctx;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
        case 10001:
        	Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        	break;
        case 10025:
        	activity.fillCompanyAdapter();
        	break;
		case 10100:
			if (activity.loadingDialog != null && ! activity.loadingDialog.isShowing())
				activity.loadingDialog.show();
			break;
		case 10101:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			break;
		case 10002:
        	// For 10002, msg.obj must be non-null, since toString is called on it.
        	String errMsg = msg.obj.toString();
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
			break;
        }
        super.handleMessage(msg);
    }
}
