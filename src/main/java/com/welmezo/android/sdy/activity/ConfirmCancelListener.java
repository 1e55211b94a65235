/*
 * Runs when the cancel dialog is confirmed. It takes the order at the pendingIndex stored by
 * CancelOrderClickListener and asks the activity to cancel it with status "I".
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	
	final CancelOrderClickListener owner;
	
	ConfirmCancelListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.adapter.activity.cancelOrder(owner.adapter.activity
				.orders.get(owner.adapter.activity.pendingIndex).order.orderId,
				"I");
	}
}
