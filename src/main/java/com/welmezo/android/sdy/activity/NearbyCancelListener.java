/*
 * Negative button of the nearby-merchants prompt; it does nothing, so the list stays as it was.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class NearbyCancelListener implements DialogInterface.OnClickListener {

	final ShoppingSellerHandler handler;
	
	NearbyCancelListener(ShoppingSellerHandler h) {
		handler = h;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
