/*
 * Handles the start date dialog's cancel button by dismissing it, leaving selectedDate and
 * startDateView as they were.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class StartDateCancelListener2 implements DialogInterface.OnClickListener {
	
	final StartDatePickerClickListener owner;
	
	StartDateCancelListener2(StartDatePickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
