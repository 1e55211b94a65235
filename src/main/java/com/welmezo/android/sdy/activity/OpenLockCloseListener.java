/*
 * Close button handler that finishes OpenLockActivity, returning to the screen below it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class OpenLockCloseListener implements View.OnClickListener {
	
	final OpenLockActivity activity;
	
	OpenLockCloseListener(OpenLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();		
	}

}
