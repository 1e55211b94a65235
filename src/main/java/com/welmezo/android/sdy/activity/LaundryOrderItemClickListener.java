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
		final AdminLaundryActivity outer = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).outer;
		outer.selectedPosition = position;
		final AdminLaundryActivity outer2 = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).outer;
		final List<Order> orders = outer2.orders;
		final AdminLaundryActivity outer3 = ((AdminLaundryActivity.AdminLaundryAdapter) adapter).outer;
		final int position2 = outer3.selectedPosition;
		final Order order = orders.get(position2);
		final String orderId = order.orderId;
		outer2.updateOrderStatus(orderId, "", "F");
	}
}
