/*
 * Click listener for a laundry row's detail control. The view's tag holds the row position, which
 * picks an order from shownOrders; the order is stored as the activity's selectedOrder and its
 * orderId is passed to processScan with false.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.Order;

import java.util.List;

class LaundryOrderDetailClickListener implements View.OnClickListener {
	final AdminLaundryActivity.AdminLaundryAdapter adapter;

	LaundryOrderDetailClickListener(final AdminLaundryActivity.AdminLaundryAdapter paramAdminLaundryAdapter) {
		this.adapter = paramAdminLaundryAdapter;
	}

	@Override
	public void onClick(final View v) {
		// The tag must be an Integer set for the row, and it indexes shownOrders directly, so it
		// must be within the range of the current list.
		final Integer position = (Integer) v.getTag();
		final AdminLaundryActivity outer = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).activity;
		final List<Order> orders = outer.shownOrders;
		final Order order = orders.get(position);
		outer.selectedOrder = order;
		final AdminLaundryActivity outer2 = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).activity;
		final AdminLaundryActivity outer3 = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).activity;
		final Order order2 = outer3.selectedOrder;
		final String orderId = order2.orderId;
		outer2.processScan(orderId, false);
	}
}
