/*
 * Reports a click to the adapter's handler as message 2000, with the row position in arg1 and 6 in
 * arg2.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class LaundryBillActionSixBListener implements View.OnClickListener {
	final LaundryBillAdapter adapter;

	LaundryBillActionSixBListener(LaundryBillAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Message message = adapter.handler.obtainMessage();
		message.arg1 = position;
		// The other LaundryBillActionSix listeners send the same what and arg2, so only arg1
		// differs between them.
		message.arg2 = 6;
		message.what = 2000;
		adapter.handler.sendMessage(message);
	}

}
