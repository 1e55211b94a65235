/*
 * Back button on the lunch home screen; it only finishes the activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class LunchHomeBackListener implements View.OnClickListener {

	final LunchHomeActivity activity;
	
	LunchHomeBackListener(LunchHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
