/*
 * On click, posts message 2002 to the sent-express adapter's handler, with the row position taken
 * from the clicked view's Integer tag in arg1 and 2 in arg2.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class AdminSendedExpressSecondClickListener implements View.OnClickListener{

	AdminSendedExpressAdapter adapter;
	AdminSendedExpressSecondClickListener(AdminSendedExpressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos=(Integer)v.getTag();
		Message msg=adapter.handler.obtainMessage();
		msg.arg1=pos;
		msg.arg2=2;
		msg.what=2002;
		adapter.handler.sendMessage(msg);
	}

}
