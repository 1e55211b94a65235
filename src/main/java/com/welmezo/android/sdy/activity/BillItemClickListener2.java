/*
 * Opens the detail screen for a tapped order row, passing that order's id and phone number as the
 * orderid and customerId extras.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BillItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final AdminBillQueryActivity activity;
	
	BillItemClickListener2(AdminBillQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent billIntent = new Intent(activity,
				AdminBillDetailActivity.class);
		// Row positions are shifted by one against orders, so row 1 reads orders.get(0).
		billIntent.putExtra("orderid",
				activity.orders.get(position - 1).orderId);
		billIntent.putExtra("customerId",
				activity.orders.get(position - 1).phoneNo);
		activity.startActivity(billIntent);
		
	}

}
