/*
 * Closes the gesture setup screen when the back arrow is tapped, and nothing drawn so far is
 * saved.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class GesturePwdSetupBackListener implements View.OnClickListener {
	final GesturePwdSetupActivity activity;

	GesturePwdSetupBackListener(GesturePwdSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
