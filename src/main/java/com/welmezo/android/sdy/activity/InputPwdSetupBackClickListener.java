/*
 * Closes the password setup screen when its back control is tapped, discarding anything typed.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InputPwdSetupBackClickListener implements View.OnClickListener {
	final InputPwdSetupActivity activity;

	InputPwdSetupBackClickListener(InputPwdSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
