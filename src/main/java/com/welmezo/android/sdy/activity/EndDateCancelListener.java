/*
 * Cancel button handler for the end-date dialog; it only dismisses the dialog, so the end-date
 * view keeps its previous text.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class EndDateCancelListener implements DialogInterface.OnClickListener{

	final EndDateClickListener o;
	
	EndDateCancelListener(EndDateClickListener o){
		this.o = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
