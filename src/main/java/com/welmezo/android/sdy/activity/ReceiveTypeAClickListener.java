/*
 * Chooses receive type A: it sets nameValid, which SubmitSendExpressThread sends as receiveType
 * "A", highlights the header icon and clears the phone icon.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ReceiveTypeAClickListener implements View.OnClickListener {

	private final SendExpressSecondActivity activity;

	ReceiveTypeAClickListener(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nameValid = true;
		activity.headerIcon.setImageResource(R.drawable.pink_open);
		activity.phoneIcon.setImageResource(R.drawable.white_cicle);
	}
}
