/*
 * Closes the gesture entry screen from the back arrow, and any partly drawn pattern is dropped
 * with it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InputGesturePwdBackListener implements View.OnClickListener {
	final InputGesturePwdActivity activity;

	InputGesturePwdBackListener(InputGesturePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
