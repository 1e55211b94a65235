/*
 * Stores the calendar's selected day as the pickup date and shows it in the date field formatted
 * as yyyy-MM-dd.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class DateDialogConfirmListener implements DialogInterface.OnClickListener{
	
	final PickupDateClickListener owner;

	DateDialogConfirmListener(PickupDateClickListener parent){
		super();
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.dateSelected = true;
		// A new date clears the time field and its flag, so checkout will ask for a time again
		// before the order can go ahead.
		owner.activity.timeSelected = false;
		owner.activity.timeEdit.setText("");
		owner.activity.selectedDate = owner.activity.datePicker.getSelectedDate();
		owner.activity.dateEdit.setText(new SimpleDateFormat("yyyy-MM-dd").format(owner.activity.selectedDate));
		dialog.dismiss();
	}
}
