/*
 * Closes the nickname editor on tap, hiding the keyboard first while the activity's window is
 * still in place.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class EditNickNameCancelListener implements View.OnClickListener {
	final EditNickNameActivity activity;

	EditNickNameCancelListener(EditNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.hideKeyboard();
		this.activity.finish();
	}
}
