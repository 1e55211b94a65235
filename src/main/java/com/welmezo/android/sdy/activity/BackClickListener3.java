/*
 * Back button handler that saves the cart through saveCart before finishing the activity, so cart
 * edits are stored first.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

final class BackClickListener3 implements View.OnClickListener {
	final ShoppingProductSdymallActivity activity;
	BackClickListener3(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveCart();
		activity.finish();
	}
	
}
