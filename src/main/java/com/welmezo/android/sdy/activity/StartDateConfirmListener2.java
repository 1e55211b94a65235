/*
 * Confirms the start date dialog by copying the picker's selected date into the activity and
 * showing it in startDateView.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class StartDateConfirmListener2 implements DialogInterface.OnClickListener {
	
	final StartDatePickerClickListener owner;
	
	StartDateConfirmListener2(StartDatePickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.selectedDate = owner.activity.startPicker.getSelectedDate();
		// Day and month are zero-padded by yyyy-MM-dd, so the fifth day of the third month ends in
		// -03-05.
		owner.activity.startDateView.setText(new SimpleDateFormat(
				"yyyy-MM-dd").format(owner.activity.selectedDate));
		dialog.dismiss();
	}

}
