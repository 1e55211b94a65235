/*
 * Closes the charge screen when its back control is clicked by finishing the activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ChargeBackListener implements View.OnClickListener {

	final ChargeActivity activity;

	ChargeBackListener(ChargeActivity chargeActivity) {
		this.activity = chargeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
