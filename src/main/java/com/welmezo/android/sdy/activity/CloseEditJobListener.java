/*
 * Click handler that finishes the job editing screen without saving the current selection.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseEditJobListener implements View.OnClickListener {
	private final EditJobActivity activity;

	CloseEditJobListener(EditJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
