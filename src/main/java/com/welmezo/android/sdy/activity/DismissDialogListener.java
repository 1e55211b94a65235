/*
 * Answers the dialog's negative button with an empty body, so the dialog just closes and
 * pendingIndex is left as it was.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final CancelOrderClickListener owner;
	
	DismissDialogListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
