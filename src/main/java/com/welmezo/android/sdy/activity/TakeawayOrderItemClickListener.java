/*
 * Tapping a bill row opens its detail screen, passing the order id under "orderid" and judgeStatus
 * "N"; the item position indexes activity.orders directly, so the list must have no rows ahead of
 * the bills.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TakeawayOrderItemClickListener implements AdapterView.OnItemClickListener {

	final TakeawayBillActivity activity;

	TakeawayOrderItemClickListener(TakeawayBillActivity takeawaybillactivity) {
		activity = takeawaybillactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(activity, TakeawayBillDetailActivity.class);
		intent.putExtra("orderid", activity.orders.get(i).order.orderId);
		intent.putExtra("judgeStatus", "N");
		activity.startActivity(intent);
	}
}
