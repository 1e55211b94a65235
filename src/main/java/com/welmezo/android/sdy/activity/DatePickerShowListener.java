/*
 * Calls fixDialogDimens on the start date picker at the moment its dialog is shown, reaching the
 * picker through the owning click listener's activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class DatePickerShowListener implements DialogInterface.OnShowListener {
	
	final StartDatePickerClickListener owner;
	
	DatePickerShowListener(StartDatePickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		owner.activity.startPicker.fixDialogDimens();
	}

}
