/*
 * Handles the cancel button of the end date dialog by dismissing it, leaving every selected date
 * field unchanged.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class EndDateCancelListener2 implements DialogInterface.OnClickListener {
	
	final EndDatePickerClickListener owner;
	
	EndDateCancelListener2( EndDatePickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
