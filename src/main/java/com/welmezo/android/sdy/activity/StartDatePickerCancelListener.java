/*
 * Dismisses the start-date dialog on cancel without touching startDateView or selectedDate, so the
 * previous start date stays.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class StartDatePickerCancelListener implements DialogInterface.OnClickListener {

	final StartDatePickerListener outer;

	StartDatePickerCancelListener(StartDatePickerListener startdatepickerlistener) {
		outer = startdatepickerlistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
