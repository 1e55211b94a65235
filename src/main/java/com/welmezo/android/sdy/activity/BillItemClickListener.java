/*
 * Opens the detail screen for the tapped bill row, passing that row's order id and judged flag.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BillItemClickListener implements AdapterView.OnItemClickListener {

	private final ShoppingBillActivity activity;

	BillItemClickListener(ShoppingBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(activity, TakeawayBillDetailActivity.class);
		// position indexes activity.orders directly, so the list must show orders in the same
		// order with no header rows shifting positions.
		i.putExtra("orderid", activity.orders.get(position).order.orderId);
		i.putExtra("judgeStatus", activity.orders.get(position).order.judged);
		activity.startActivity(i);
	}
}
