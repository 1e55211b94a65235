/*
 * Receives the refund reason chosen in the list dialog. List items report their index, 0 or more,
 * so any item passes the BUTTON_POSITIVE check. The chosen text is shown in reasonInput, and its
 * index is kept for RefundSubmitThread2's memo.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class ReasonDialogClickListener implements DialogInterface.OnClickListener {

	final RefundReasonClickListener2 parent;
	
	ReasonDialogClickListener(RefundReasonClickListener2 parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which != DialogInterface.BUTTON_POSITIVE) {
			parent.activity.reasonInput.setText(
					parent.activity.refundReasons[which]);
			parent.activity.selectedReason = which;
		}
	}
}
