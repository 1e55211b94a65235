/*
 * Sends message 1002 to the adapter's handler with the clicked row's position in arg1; arg2 is not
 * set here.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class MyMessageClickListener implements View.OnClickListener {
	final MyMessageAdapter adapter;

	MyMessageClickListener(MyMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The position comes from the clicked view's tag, which must be an Integer.
		int position = (Integer) v.getTag();
		Message message = adapter.handler.obtainMessage();
		message.what = 1002;
		message.arg1 = position;
		adapter.handler.sendMessage(message);
	}
}
