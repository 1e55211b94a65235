/*
 * Sends message 2000 to the bill adapter's handler when clicked, with the row position from the
 * view's Integer tag in arg1 and 2 in arg2.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class BillSecondClickListener implements View.OnClickListener {

	BillAdapter adapter;

	BillSecondClickListener(BillAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos=(Integer)v.getTag();
		Message msg=adapter.handler.obtainMessage();
		msg.arg1=pos;
		msg.arg2=2;
		msg.what=2000;
		adapter.handler.sendMessage(msg);
	}

}
