/*
 * Closes the edit-address screen on tap without saving; unlike the name editors, it does not hide
 * the keyboard first.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class EditReceiveAddressCancelListener implements View.OnClickListener {
	final EditReceiveAddressActivity activity;

	EditReceiveAddressCancelListener(EditReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
