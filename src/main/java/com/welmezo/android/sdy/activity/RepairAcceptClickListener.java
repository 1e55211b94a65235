/*
 * Click listener that asks the detail activity to move the work order it shows to status "C"
 * through updateStatus, using that order's workOrderId.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RepairAcceptClickListener implements View.OnClickListener {
	final AdminRepairDetailActivity activity;

	RepairAcceptClickListener(final AdminRepairDetailActivity paramAdminRepairDetailActivity) {
		activity = paramAdminRepairDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.updateStatus("C", activity.workOrder.workOrderId);
	}
}
