/*
 * Cancel button handler for the start-date dialog; it only dismisses the dialog, so the start-date
 * view keeps its previous text.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class StartDateCancelListener implements DialogInterface.OnClickListener{

	final StartDateClickListener o;
	
	StartDateCancelListener(StartDateClickListener o){
		this.o = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
