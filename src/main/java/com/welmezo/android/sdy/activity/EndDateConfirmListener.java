/*
 * Confirm button handler that stores the picker's selected date on the activity and writes it to
 * the end-date view as yyyy-MM-dd, the form the bill query later appends a time to.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class EndDateConfirmListener implements DialogInterface.OnClickListener{

	final EndDateClickListener o;
	
	EndDateConfirmListener(EndDateClickListener o){
		this.o = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		o.activity.selectedDate = o.activity.calendarPicker.getSelectedDate();
		o.activity.endDateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(o.activity.selectedDate));
		dialog.dismiss();
	}
}
