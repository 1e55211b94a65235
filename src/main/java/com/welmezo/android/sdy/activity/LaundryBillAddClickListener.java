/*
 * Opens the new laundry order screen from the laundry bill list.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

// 新建洗衣订单
class LaundryBillAddClickListener implements View.OnClickListener {

	final LaundryBillActivity activity;

	LaundryBillAddClickListener(final LaundryBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LaundryNewHomeActivity.class);
		// The list is not finished, so pressing back returns to it.
		activity.startActivity(intent);
	}
}
