/*
 * Finishes FastLoginActivity when the back arrow it is attached to is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FastLoginBackListener implements View.OnClickListener {
	final FastLoginActivity activity;

	FastLoginBackListener(FastLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
