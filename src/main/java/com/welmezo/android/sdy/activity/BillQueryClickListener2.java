/*
 * Opens the bill query screen from the takeaway bill list, passing type "C", the same order type
 * the list loads its orders with.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class BillQueryClickListener2 implements View.OnClickListener {

	final TakeawayBillActivity activity;

	BillQueryClickListener2(TakeawayBillActivity takeawaybillactivity) {
		activity = takeawaybillactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, BillQueryActivity.class);
		intent.putExtra("type", "C");
		activity.startActivity(intent);
	}
}
