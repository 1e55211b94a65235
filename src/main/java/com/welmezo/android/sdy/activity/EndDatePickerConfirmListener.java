/*
 * On confirm, copies the end picker's date into the activity's selectedDate and writes it to
 * endDateView as yyyy-MM-dd, with the month and day zero-padded. It then dismisses the dialog,
 * reaching the activity as outer.outer through EndDatePickerListener.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class EndDatePickerConfirmListener implements DialogInterface.OnClickListener {

	final EndDatePickerListener outer;

	EndDatePickerConfirmListener(EndDatePickerListener enddatepickerlistener) {
		outer = enddatepickerlistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.outer.selectedDate = outer.outer.endPicker.getSelectedDate();
		String timeEnd = new SimpleDateFormat("yyyy-MM-dd").format(outer.outer.selectedDate);
		outer.outer.endDateView.setText(timeEnd);
		dialog.dismiss();
	}
}
