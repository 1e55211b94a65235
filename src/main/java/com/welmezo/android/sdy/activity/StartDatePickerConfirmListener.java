/*
 * On confirm, copies the start picker's date into the activity's shared selectedDate and writes it
 * to startDateView as yyyy-MM-dd. It then dismisses the dialog, reaching the activity as
 * outer.outer through StartDatePickerListener.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class StartDatePickerConfirmListener implements DialogInterface.OnClickListener {

	final StartDatePickerListener outer;

	StartDatePickerConfirmListener(StartDatePickerListener startdatepickerlistener) {
		outer = startdatepickerlistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.outer.selectedDate = outer.outer.startPicker.getSelectedDate();
		String timeStart = new SimpleDateFormat("yyyy-MM-dd").format(outer.outer.selectedDate);
		outer.outer.startDateView.setText(timeStart);
		dialog.dismiss();
	}
}
