/*
 * Turns message codes sent by the address loader threads into UI work on the handler's thread:
 * toasts, list redraws, fresh loads and showing or hiding the loading dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ReceiveAddressHandler extends Handler {
	final SelectReceiveAddressActivity activity;

    ReceiveAddressHandler(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
        case 10001:
        	Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        	break;
        
        case 10106:
        	Toast.makeText(activity, "您当前还没有收件地址,请点击右上角新建地址", Toast.LENGTH_SHORT).show();
        	break;
        	
        case 10018:
        	// 10018 redraws the list for whichever tab is selected now, which may differ from the
        	// tab that started the load.
        	if (activity.useCommunityList) {
        		activity.refreshAddrList();
        	} else {        	
        		activity.refreshReceiveList();
        	}
        	break;
		case 10019:
        	Toast.makeText(activity, "您当前还没有收件地址,请点击右上角新建地址", Toast.LENGTH_SHORT).show();
        	break;
		case 10023:
			// 10023 starts a fresh server load for the current tab rather than redrawing the data
			// already held.
			if (activity.useCommunityList) {
				activity.loadAddrInfos();
			} else {        	
				activity.loadReceiveAddrs();
			}			
			break;
		case 10100:
			// The null and isShowing checks make repeated 10100 or 10101 messages harmless.
			if (activity.loadingDialog != null && ! activity.loadingDialog.isShowing())
				activity.loadingDialog.show();
			break;
		case 10101:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			break;
		case 10002:
        	// For 10002, msg.obj must hold the errorMsg string, as the loader threads set it.
        	String errMsg = msg.obj.toString();
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
			break;
        }
        super.handleMessage(msg);
    }
}
