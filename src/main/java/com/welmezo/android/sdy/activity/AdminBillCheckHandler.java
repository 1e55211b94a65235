/*
 * Main-thread message handler for the bill check screen. Worker threads post numeric codes, and
 * each case turns one into a toast, a show or hide of the progress dialog, or a refresh of the
 * transaction count and amount views from fields the query thread filled in.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AdminBillCheckHandler extends Handler{

	final AdminBillCheckActivity activity;
	
	AdminBillCheckHandler(AdminBillCheckActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        
        case 10001:
        	Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        	break;
        
        case 10002:
        	// msg.obj carries the server's errorMsg text, set by the thread that posted 10002.
        	Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        	break;
        	
        case 10100:
        	if(activity.progressDialog != null && !activity.progressDialog.isShowing()){
        		activity.progressDialog.show();
        	}
        	break;
        	
        case 10101:
        	if(activity.progressDialog != null && activity.progressDialog.isShowing()){
        		activity.progressDialog.dismiss();
        	}
        	break;
        	
        case 10111:
        	// trxnCount and trxnAmount are written by the query thread before it posts 10111, so
        	// they are set by the time this case runs.
        	activity.trxnCountView.setText(activity.trxnCount);
        	activity.trxnAmountView.setText(activity.trxnAmount);
        	break;
        	
        }
        super.handleMessage(msg);
    }
}
