/*
 * Handles the location search tap by posting message 10117 to the home activity's addressHandler,
 * and starts no screen itself.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PoiSearchClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	PoiSearchClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.addressHandler.sendEmptyMessage(10117);
	}

}
