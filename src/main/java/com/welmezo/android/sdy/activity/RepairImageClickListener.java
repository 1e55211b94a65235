/*
 * Opens the image viewer and passes the detail activity's imageUrl, as it is, in the "imgpath"
 * extra.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class RepairImageClickListener implements View.OnClickListener {
	final AdminRepairDetailActivity activity;

	RepairImageClickListener(final AdminRepairDetailActivity paramAdminRepairDetailActivity) {
		activity = paramAdminRepairDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, ImageViewActivity.class);
		intent.putExtra("imgpath", activity.imageUrl);
		activity.startActivity(intent);
	}
}
