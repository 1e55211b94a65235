/*
 * Dismisses the end-date dialog on its cancel button and leaves endDateView and selectedDate
 * unchanged.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class EndDatePickerCancelListener implements DialogInterface.OnClickListener {

	final EndDatePickerListener outer;

	EndDatePickerCancelListener(EndDatePickerListener enddatepickerlistener) {
		outer = enddatepickerlistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
