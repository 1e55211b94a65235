/*
 * Closes the order list screen when its back control is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class OrderBackListener implements View.OnClickListener {
	final MyOrderActivity activity;

	OrderBackListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
