/*
 * Closes the laundry home screen when its back control is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class LaundryHomeBackClickListener implements View.OnClickListener {
	final LaundryHomeActivity activity;

	LaundryHomeBackClickListener(LaundryHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
