/*
 * Calls fixDialogDimens on the start picker once the dialog is showing, reaching the activity
 * through StartDatePickerListener's outer field.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class StartDatePickerShowListener implements DialogInterface.OnShowListener {

	final StartDatePickerListener outer;

	StartDatePickerShowListener(StartDatePickerListener startdatepickerlistener) {
		outer = startdatepickerlistener;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		outer.outer.startPicker.fixDialogDimens();
	}
}
