/*
 * Button handler on the order detail screen that calls loadOrderDetail with "J", a code the detail
 * handler's status switch shows as deleted.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class OrderActionClickListener implements View.OnClickListener {

	final TakeawayBillDetailActivity activity;

	OrderActionClickListener(TakeawayBillDetailActivity takeawaybilldetailactivity) {
		activity = takeawaybilldetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.loadOrderDetail("J");
	}
}
