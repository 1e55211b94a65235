/*
 * On click, posts message 2000 to the bill adapter's handler, carrying the row position from the
 * view's Integer tag in arg1 and 3 in arg2.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class BillFourthClickListener implements View.OnClickListener {

	BillAdapter adapter;

	BillFourthClickListener(BillAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos=(Integer)v.getTag();
		Message msg=adapter.handler.obtainMessage();
		msg.arg1=pos;
		msg.arg2=3;
		msg.what=2000;
		adapter.handler.sendMessage(msg);
	}

}
