/*
 * Opens the order detail screen for a tapped row and passes the order id and its judged evaluation
 * flag as extras.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShoppingBillQueryActivity activity;
	
	OrderItemClickListener(ShoppingBillQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, TakeawayBillDetailActivity.class);
		// position indexes orders directly, so list rows must match the orders list one to one.
		intent.putExtra("orderid", activity.orders.get(position).orderId);
		intent.putExtra("judgeStatus", activity.orders.get(position).judged);
		activity.startActivity(intent);
	}
}
