/*
 * Closes the laundry bill list when its back control is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class LaundryBillBackClickListener implements View.OnClickListener {

	final LaundryBillActivity activity;

	LaundryBillBackClickListener(final LaundryBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
