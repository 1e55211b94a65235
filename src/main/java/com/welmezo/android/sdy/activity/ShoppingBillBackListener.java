/*
 * Back button handler that finishes the shopping bill screen and returns to the screen below it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ShoppingBillBackListener implements View.OnClickListener {

	private final ShoppingBillActivity activity;

	ShoppingBillBackListener(ShoppingBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
