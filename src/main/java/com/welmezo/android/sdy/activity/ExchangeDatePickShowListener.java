/*
 * Runs fixDialogDimens on the activity's end picker when the dialog appears, reaching the activity
 * through EndDatePickerClickListener.activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class ExchangeDatePickShowListener implements DialogInterface.OnShowListener {

	final EndDatePickerClickListener outer;

	ExchangeDatePickShowListener(EndDatePickerClickListener endDatePickerClickListener) {
		outer = endDatePickerClickListener;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		outer.activity.endPicker.fixDialogDimens();
	}
}
