/*
 * Confirm button of the cancel dialog: it looks up the order at the row position saved by
 * CancelOrderClickListener2 and calls payOrders with its id and status code "I", which the detail
 * screen shows as cancelled.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.common.OrderInfoList;

class CancelOrderConfirmListener implements android.content.DialogInterface.OnClickListener {

	final CancelOrderClickListener2 parent;

	CancelOrderConfirmListener(CancelOrderClickListener2 canceclicklistener2) {
		parent = canceclicklistener2;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		OrderInfoList orderinfo = parent.adapter.activity.orders.get(parent.adapter.activity.selectedPosition);
		parent.adapter.activity.payOrders(orderinfo.order.orderId, "I");
	}
}
