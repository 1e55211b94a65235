/*
 * Empties the tower, house and room fields of RegistrationActivity on click and leaves other
 * fields untouched.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	ClearClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.towerEdit.setText("");
		activity.houseEdit.setText("");
		activity.roomEdit.setText("");
	}
}
