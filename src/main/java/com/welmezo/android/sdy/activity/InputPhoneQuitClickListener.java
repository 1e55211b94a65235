/*
 * Closes the phone login screen from its quit control without starting any lookup.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InputPhoneQuitClickListener implements View.OnClickListener {
	final InputPhoneActivity activity;

	InputPhoneQuitClickListener(InputPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
