/*
 * Opens LaundryBillDetailActivity for the tapped row, passing that order's id and isAdmin false.
 * The row position is used directly as the index into activity.orders.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LaundryBillItemClickListener implements AdapterView.OnItemClickListener {

	final LaundryBillActivity activity;

	LaundryBillItemClickListener(final LaundryBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent = new Intent(activity, LaundryBillDetailActivity.class);
		intent.putExtra("orderid", activity.orders.get(index).orderId);
		intent.putExtra("isAdmin", false);
		activity.startActivity(intent);
	}
}
