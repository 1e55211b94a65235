/*
 * On confirm, copies the end picker's date into selectedDate on the activity reached through
 * EndDatePickerClickListener.activity. It shows the date in endDateView as yyyy-MM-dd, then
 * dismisses the dialog.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class ExchangeDatePickConfirmListener implements DialogInterface.OnClickListener {

	final EndDatePickerClickListener outer;

	ExchangeDatePickConfirmListener(EndDatePickerClickListener endDatePickerClickListener) {
		outer = endDatePickerClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.selectedDate = outer.activity.endPicker.getSelectedDate();
		String timeEnd = new SimpleDateFormat("yyyy-MM-dd").format(outer.activity.selectedDate);
		outer.activity.endDateView.setText(timeEnd);
		dialog.dismiss();
	}
}
