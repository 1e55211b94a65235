/*
 * Forwards a row click to the adapter's handler as message 10022, with the row position in arg1.
 * The clicked view's tag must hold an Integer position.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.view.View;

class ReceiveItemClickListener implements View.OnClickListener {
	
		final ReceiveAdapter adapter;
	
	ReceiveItemClickListener(ReceiveAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
		public void onClick(View v) {
			int position = (Integer)v.getTag();
			Message msg = adapter.handler.obtainMessage();
			msg.what = 10022;
			msg.arg1 = position;
			adapter.handler.sendMessage(msg);
		}
	}
