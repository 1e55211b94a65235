/*
 * Forwards a click to the adapter's handler as message 10022, with the clicked row's position in
 * arg1.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class AddressButtonListener implements View.OnClickListener {
	final AddressAdapter adapter;

	AddressButtonListener(AddressAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The clicked view's tag must hold an Integer row index.
		int position = (Integer) v.getTag();
		Message message = adapter.handler.obtainMessage();
		message.what = 10022;
		message.arg1 = position;
		adapter.handler.sendMessage(message);
	}
}
