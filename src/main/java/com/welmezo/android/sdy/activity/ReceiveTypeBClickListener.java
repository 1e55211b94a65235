/*
 * Chooses receive type B: it clears nameValid, which SubmitSendExpressThread sends as receiveType
 * "B", highlights the phone icon and clears the header icon.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ReceiveTypeBClickListener implements View.OnClickListener {

	private final SendExpressSecondActivity activity;

	ReceiveTypeBClickListener(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nameValid = false;
		activity.phoneIcon.setImageResource(R.drawable.pink_open);
		activity.headerIcon.setImageResource(R.drawable.white_cicle);
	}
}
