/*
 * Calls the picker's fixDialogDimens when the end-date dialog is shown, so the sizing is applied
 * to a displayed dialog.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class EndDateDialogShowListener implements DialogInterface.OnShowListener{

	final EndDateClickListener o;
	
	EndDateDialogShowListener(EndDateClickListener o){
		this.o = o;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		o.activity.calendarPicker.fixDialogDimens();
	}
}
