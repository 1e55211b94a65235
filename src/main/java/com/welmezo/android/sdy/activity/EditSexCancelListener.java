/*
 * Closes the gender editor on tap; the choice held in sexChecked is not saved.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class EditSexCancelListener implements View.OnClickListener {
	final EditSexActivity activity;

	EditSexCancelListener(EditSexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
