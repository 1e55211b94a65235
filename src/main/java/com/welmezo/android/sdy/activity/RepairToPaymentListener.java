/*
 * Opens PropertyPaymentActivity and finishes PropertyRepairActivity, so pressing back from payment
 * does not return to the repair screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class RepairToPaymentListener implements View.OnClickListener {
	final PropertyRepairActivity activity;

	RepairToPaymentListener(PropertyRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PropertyPaymentActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
