/*
 * Opens the bill detail screen for a tapped row, passing that order's id and phone number.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmezo.android.sdy.common.Order;

class AdminBillItemClickListener implements AdapterView.OnItemClickListener
{
	AdminBillActivity activity;
	AdminBillItemClickListener(AdminBillActivity adminBillActivity)
	{
		this.activity = adminBillActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		Intent intent = new Intent(activity, AdminBillDetailActivity.class);
		// The position indexes activity.orders directly, so that list must match the rows shown;
		// the order's phoneNo is sent under the key customerId.
		intent.putExtra("orderid", ((Order) activity.orders.get(postion)).orderId);
		intent.putExtra("customerId", ((Order) activity.orders.get(postion)).phoneNo);
		activity.startActivity(intent);
	}
}
