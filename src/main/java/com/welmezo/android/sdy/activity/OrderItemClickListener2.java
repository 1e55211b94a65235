/*
 * Opens the bill detail for the tapped order, passing its orderId and its judged value, which the
 * evaluation query may have filled in.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener2
		implements android.widget.AdapterView.OnItemClickListener {

	final TakeawayBillQueryActivity activity;
	
	OrderItemClickListener2(TakeawayBillQueryActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parameter, View view, int position, long id) {
        Intent intent1 = new Intent(activity, TakeawayBillDetailActivity.class);
        // position is used directly as the index into activity.orders, so the list rows must line
        // up one-to-one with that list.
        intent1.putExtra("orderid", activity.orders.get(position).orderId);
        intent1.putExtra("judgeStatus", activity.orders.get(position).judged);
        activity.startActivity(intent1);
	}
	
}
