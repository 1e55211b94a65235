/*
 * Cancel button of the pickup-date dialog. It dismisses the dialog and leaves the earlier date,
 * time and their flags unchanged.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class DateDialogCancelListener implements DialogInterface.OnClickListener{
	
	final PickupDateClickListener owner;

	DateDialogCancelListener(PickupDateClickListener parent){
		super();
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
