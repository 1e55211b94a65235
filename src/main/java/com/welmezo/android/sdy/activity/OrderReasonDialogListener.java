/*
 * Dialog listener for the refuse-reason choice in the laundry list. For any click other than the
 * positive button, it takes the order at the activity's total index in shownOrders and submits a
 * scan with status "F" and the reason text at refuseReasons[which].
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.common.Order;

import java.util.List;

class OrderReasonDialogListener implements DialogInterface.OnClickListener {
	final CancelOrderClickListener3 dialog;

	OrderReasonDialogListener(final CancelOrderClickListener3 paramCancelOrderClickListener3) {
		this.dialog = paramCancelOrderClickListener3;
	}

	@Override
	public void onClick(final DialogInterface paramDialogInterface, final int which) {
		if (which != DialogInterface.BUTTON_POSITIVE) {
			final AdminLaundryActivity.AdminLaundryAdapter adapter = dialog.adapter;
			final AdminLaundryActivity activity = adapter.activity;
			final List<Order> orders = activity.shownOrders;
			final AdminLaundryActivity outer = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).activity;
			final int position = outer.total;
			final Order order = orders.get(position);
			final String orderId = order.orderId;
			// which is used as the chosen item's 0-based index, so which=1 sends refuseReasons[1].
			activity.submitScan(orderId, activity.refuseReasons[which], "F");
		}
	}
}
