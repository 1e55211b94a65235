/*
 * Flips the agreement flag phoneValid that SubmitClickListener checks, and shows its state on
 * addrIcon: pink_open when on and white_cicle when off.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ToggleAgreementClickListener implements View.OnClickListener {

	private final SendExpressSecondActivity activity;

	ToggleAgreementClickListener(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneValid = !activity.phoneValid;
		if (activity.phoneValid) {
			activity.addrIcon.setImageResource(R.drawable.pink_open);
		} else {
			activity.addrIcon.setImageResource(R.drawable.white_cicle);
		}
	}
}
