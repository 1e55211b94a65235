/*
 * Pay button handler: when merged is false it opens the payment screen for the first selected
 * order; when merged is true it calls loadOrders instead.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.common.Order;

class PayClickListener implements View.OnClickListener {

	private final ShoppingBillActivity activity;

	PayClickListener(ShoppingBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.merged) {
			// If no row is selected, a newly constructed Order is passed on.
			Order order = new Order();
			// Only the first selected row counts; any later selections are ignored.
			for (int i = 0; i < activity.orders.size(); i++) {
				if (activity.orders.get(i).isSelected) {
					order = activity.orders.get(i).order;
					break;
				}
			}
			Intent i = new Intent(activity, PaymentConfirmActivity.class);
			i.putExtra("order", order);
			activity.startActivity(i);
		} else {
			activity.loadOrders();
		}
	}

}
