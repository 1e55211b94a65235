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
			final AdminLaundryActivity activity = adapter.outer;
			final List<Order> orders = activity.orders;
			final AdminLaundryActivity outer = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).outer;
			final int position = outer.selectedPosition;
			final Order order = orders.get(position);
			final String orderId = order.orderId;
			activity.updateOrderStatus(orderId, activity.reasons[which], "F");
		}
	}
}
