package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class RejectReasonDialogListener implements OnClickListener {
	final RejectReasonClickListener parent;

	RejectReasonDialogListener(RejectReasonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != -1) {
			parent.adapter.activity.submitScan(parent.adapter.activity.shownOrders.get(parent.adapter.activity.total).orderId, parent.adapter.activity.refuseReasons[which], "I");
		}
	}

}
