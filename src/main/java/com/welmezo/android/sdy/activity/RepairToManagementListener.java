/*
 * Closes PropertyRepairActivity by finishing it when clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RepairToManagementListener implements View.OnClickListener {
	final PropertyRepairActivity activity;

	RepairToManagementListener(PropertyRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
