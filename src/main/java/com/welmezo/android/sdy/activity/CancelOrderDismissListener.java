/*
 * Negative button of the cancel dialog; it does nothing, so the dialog just closes and both the
 * order and selectedPosition stay as they are.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CancelOrderDismissListener implements android.content.DialogInterface.OnClickListener {
	
	final CancelOrderClickListener2 parent;

	CancelOrderDismissListener(CancelOrderClickListener2 canceclicklistener2) {
		parent = canceclicklistener2;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
