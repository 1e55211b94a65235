/*
 * On click, sends message 2001 to the received-express adapter's handler, with the row position
 * from the clicked view's Integer tag in arg1.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class RecievedExpressClickListener implements View.OnClickListener{

	RecievedExpressAdapter adapter;
	RecievedExpressClickListener(RecievedExpressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		 // The tag must be an Integer position set by the adapter; a null tag fails when it is
		 // unboxed.
		 int position=(Integer)v.getTag();
		Message msg = adapter.handler.obtainMessage();
		msg.what = 2001;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}

}
