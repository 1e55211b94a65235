/*
 * Click listener that finishes the repair detail screen without sending any status change.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RepairDetailBackListener implements View.OnClickListener {
	final AdminRepairDetailActivity activity;

	RepairDetailBackListener(final AdminRepairDetailActivity paramAdminRepairDetailActivity) {
		activity = paramAdminRepairDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
