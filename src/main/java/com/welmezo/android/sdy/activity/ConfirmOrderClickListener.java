package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmOrderClickListener implements OnClickListener {
	final AdminLaundryActivity.AdminLaundryAdapter adapter;

	ConfirmOrderClickListener(AdminLaundryActivity.AdminLaundryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		int position = (Integer) arg0.getTag();
		adapter.activity.selectedOrder = adapter.activity.shownOrders.get(position);
		adapter.activity.processScan(adapter.activity.selectedOrder.orderId, true);
	}

}
