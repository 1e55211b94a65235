/*
 * Opens ShoppingSellerActivity from the home screen on every tap, with no extras and no checks.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class SellerClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	SellerClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, ShoppingSellerActivity.class);
		activity.startActivity(intent);
	}

}
