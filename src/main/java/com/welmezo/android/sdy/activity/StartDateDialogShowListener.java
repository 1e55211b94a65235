/*
 * Calls the picker's fixDialogDimens when the start-date dialog is shown, so the sizing is applied
 * to a displayed dialog.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class StartDateDialogShowListener implements DialogInterface.OnShowListener{

	final StartDateClickListener o;
	
	StartDateDialogShowListener(StartDateClickListener o){
		this.o = o;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		o.activity.calendarPicker.fixDialogDimens();
	}
}
