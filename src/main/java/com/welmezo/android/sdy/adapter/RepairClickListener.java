/*
 * Turns a click into message 1000 for the repair adapter's handler, with the row position from the
 * view's Integer tag in arg1. arg2 stays unset.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class RepairClickListener implements View.OnClickListener{

	RepairAdapter adapter;
	RepairClickListener(RepairAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		 int position=(Integer)v.getTag();
		Message msg = adapter.handler.obtainMessage();
		msg.what = 1000;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}

}
