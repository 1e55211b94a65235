/*
 * Timer task that posts message 2000, so the handler closes the tip popup on its own thread.
 */
package com.welmezo.android.sdy.activity;

import java.util.TimerTask;

class DismissDialogTask extends TimerTask {

	final ShoppingSellerActivity activity;
	
	DismissDialogTask(ShoppingSellerActivity a) {
		activity = a;
	}
	
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(2000);
	}
}
