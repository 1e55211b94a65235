/*
 * Once the pickup-date dialog is on screen, asks the calendar picker held by the cart activity to
 * fix its dialog dimensions.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CalendarDialogShowListener implements DialogInterface.OnShowListener{
	
	final PickupDateClickListener owner;

	CalendarDialogShowListener(PickupDateClickListener parent){
		super();
		owner = parent;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		owner.activity.datePicker.fixDialogDimens();
	}
}
