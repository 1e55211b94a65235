package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

/**
 * No button of the abandon-payment dialog; it does nothing, so the dialog just closes and payment
 * stays open.
 */
class CancelAbandonListener implements DialogInterface.OnClickListener {

	final AbandonPayClickListener parent;
	
	CancelAbandonListener(AbandonPayClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
