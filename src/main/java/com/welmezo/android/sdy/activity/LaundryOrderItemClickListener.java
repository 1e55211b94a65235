/*
 * Click listener on a laundry row that records the row position in the activity's total field. It
 * then submits a scan for that order with an empty second argument and status "F".
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.Order;

import java.util.List;

class LaundryOrderItemClickListener implements View.OnClickListener {
	final AdminLaundryActivity.AdminLaundryAdapter adapter;

	LaundryOrderItemClickListener(final AdminLaundryActivity.AdminLaundryAdapter paramAdminLaundryAdapter) {
		this.adapter = paramAdminLaundryAdapter;
	}

	@Override
	public void onClick(final View v) {
		final Integer position = (Integer) v.getTag();
		final AdminLaundryActivity outer = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).activity;
		// OrderReasonDialogListener also reads total to pick its order, so the value left here is
		// the one it uses.
		outer.total = position;
		final AdminLaundryActivity outer2 = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).activity;
		final List<Order> orders = outer2.shownOrders;
		final AdminLaundryActivity outer3 = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).activity;
		final int position2 = outer3.total;
		final Order order = orders.get(position2);
		final String orderId = order.orderId;
		// OrderReasonDialogListener passes a reason text in the place of this empty string.
		outer2.submitScan(orderId, "", "F");
	}
}
