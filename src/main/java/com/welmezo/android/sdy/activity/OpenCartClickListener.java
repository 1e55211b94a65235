/*
 * Cart button handler that saves the cart and then starts ShoppingCartActivity, leaving this
 * screen on the back stack.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

final class OpenCartClickListener implements View.OnClickListener {
	final ShoppingProductSdymallActivity activity;
	OpenCartClickListener(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveCart();
		
		Intent intent = new Intent(activity, ShoppingCartActivity.class);
		activity.startActivity(intent);
	}
	
}
