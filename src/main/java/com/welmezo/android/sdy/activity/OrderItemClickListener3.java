package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class OrderItemClickListener3 implements OnItemClickListener {
	final AdminLaundryActivity activity;

	OrderItemClickListener3(AdminLaundryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, LaundryBillDetailActivity.class);
		intent.putExtra("orderid", activity.shownOrders.get(position - 1).orderId);
		intent.putExtra("isAdmin", true);
		activity.startActivity(intent);
	}

}
