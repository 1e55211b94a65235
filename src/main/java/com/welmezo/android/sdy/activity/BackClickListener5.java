/*
 * Closes the SubmitResultActivity it was built with whenever the view is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BackClickListener5 implements View.OnClickListener {
	final SubmitResultActivity activity;

	BackClickListener5(SubmitResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
