/*
 * Submits the prepared parameter table to PaymentSubmitter on its own thread and reports the
 * outcome through the activity's handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.payment.PaymentSubmitter;

import java.util.Hashtable;

class TianyiPaySubmitTask implements Runnable {

	final TianyiPayThread sender;

	final Hashtable params;

	TianyiPaySubmitTask(TianyiPayThread sender, Hashtable params) {
		this.sender = sender;
		
		this.params = params;
		
		
	}

	@Override
	public void run() {

		String message = PaymentSubmitter.submit(params);

		// "00", "1005" and "1101" are accepted result codes
		if ((message == null) || ((!"00".equals(message.split("&")[0]))
				&& (!"1005".equals(message.split("&")[0]))
				&& (!"1101".equals(message.split("&")[0])))) {
			// Only the part before the first '&' counts: "00&x" succeeds, while a null reply or
			// "99&x" posts -1.
			sender.activity.handler.sendEmptyMessage(-1);

		} else {

			// On success, message 0 carries the submitted params table, not the reply text.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = params;
			sender.activity.handler.sendMessage(msg);
	
		}

	}
}
