/*
 * Opens the order list for the tapped type. Code "X" goes to LaundryBillQueryActivity, and every
 * other code goes to BillQueryActivity with the code as the "type" extra.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.apache.commons.lang3.StringUtils;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity activity;

	MyOrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes typeCodes directly, so the array must follow the list's row
		// order.
		String type = activity.typeCodes[position];
		Intent intent;
		if (StringUtils.equals("X", type)) {
			intent = new Intent(activity, LaundryBillQueryActivity.class);
		} else {
			intent = new Intent(activity, BillQueryActivity.class);
			intent.putExtra("type", type);
		}
		activity.startActivity(intent);
	}
}
