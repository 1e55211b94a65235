/*
 * Cancel click handler that hides the soft keyboard, then finishes NewStoreActivity without
 * submitting anything.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class NewStoreCancelListener implements View.OnClickListener {
	
	final NewStoreActivity activity;
	
	NewStoreCancelListener(NewStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}

}
