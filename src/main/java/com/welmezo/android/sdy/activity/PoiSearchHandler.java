/*
 * Turns message codes from the address query into UI actions on the looper it was created with:
 * 10002 shows the server text, 10001 a network-error toast, 10018 refreshes the address list and
 * 10106 prompts to add an address.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PoiSearchHandler extends Handler {

	final PoiSearchActivity activity;
	
	PoiSearchHandler (PoiSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10002:
				// msg.obj must be set for 10002, since toString() is called on it.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
				
			case 10001:	
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
				
			case 10018:
				activity.refreshReceiveList();
				break;
			case 10106:
				Toast.makeText(activity, "您当前还没有收货地址,请先添加", Toast.LENGTH_SHORT).show();
				break;

		}
		super.handleMessage(msg);
	}
}
