/*
 * Back button on the laundry home screen: it runs saveCart and then finishes the activity, so
 * leaving this way also saves the cart.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class LaundryNewHomeBackListener implements View.OnClickListener {
	
	final LaundryNewHomeActivity activity;

	LaundryNewHomeBackListener(LaundryNewHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.saveCart();
		activity.finish();
	}
}
