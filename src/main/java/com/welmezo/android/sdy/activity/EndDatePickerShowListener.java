/*
 * Calls fixDialogDimens on the end picker once the dialog is shown, so the resizing runs after the
 * dialog window exists.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class EndDatePickerShowListener implements DialogInterface.OnShowListener {

	final EndDatePickerListener outer;

	EndDatePickerShowListener(EndDatePickerListener enddatepickerlistener) {
		outer = enddatepickerlistener;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		outer.outer.endPicker.fixDialogDimens();
	}
}
