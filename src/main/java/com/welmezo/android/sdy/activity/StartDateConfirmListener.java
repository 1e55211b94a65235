/*
 * Confirm button handler that stores the picker's selected date on the activity and writes it to
 * the start-date view as yyyy-MM-dd, the form the bill query later appends a time to.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class StartDateConfirmListener implements DialogInterface.OnClickListener{

	final StartDateClickListener o;
	
	StartDateConfirmListener(StartDateClickListener o){
		this.o = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		o.activity.selectedDate = o.activity.calendarPicker.getSelectedDate();
		o.activity.startDateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(o.activity.selectedDate));
		
		dialog.dismiss();
	}
}
