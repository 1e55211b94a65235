/*
 * Closes PropertyRepairActivity by finishing it when its back control is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RepairBackListener implements View.OnClickListener {
	final PropertyRepairActivity activity;

	RepairBackListener(PropertyRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
