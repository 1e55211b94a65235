/*
 * Closes the repair order detail screen by finishing RepairOrderDetailActivity when its back
 * control is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RepairBackClickListener implements View.OnClickListener {
	final RepairOrderDetailActivity activity;

	RepairBackClickListener(RepairOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
