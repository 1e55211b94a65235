/*
 * Saves the cart first, then opens LaundryCartActivity, so the stored cart is current when that
 * screen starts.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class LaundryHomeCartClickListener implements View.OnClickListener {
	final LaundryHomeActivity activity;

	LaundryHomeCartClickListener(LaundryHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCart();
		activity.startActivity(new Intent(activity, LaundryCartActivity.class));
	}
}
