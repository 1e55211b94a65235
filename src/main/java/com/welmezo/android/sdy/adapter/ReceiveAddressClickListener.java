/*
 * Sends message 10022 to the address adapter's handler on click, with the row position from the
 * view's Integer tag in arg1. arg2 is never set.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class ReceiveAddressClickListener implements View.OnClickListener{
	ReceiveAddressAdapter adapter;

	ReceiveAddressClickListener(ReceiveAddressAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View arg0){
		int position=(Integer)arg0.getTag();
		Message msg=adapter.handler.obtainMessage();
		// obtainMessage hands back a message with its fields cleared, so the handler sees 0 in
		// arg2.
		msg.what=10022;
		msg.arg1=position;
		adapter.handler.sendMessage(msg);
	}
}
