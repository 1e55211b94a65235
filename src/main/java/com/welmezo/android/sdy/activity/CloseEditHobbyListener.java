/*
 * Click handler that finishes the hobby editing screen without saving the current selection.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseEditHobbyListener implements View.OnClickListener {
	private final EditHobbyActivity activity;

	CloseEditHobbyListener(EditHobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
