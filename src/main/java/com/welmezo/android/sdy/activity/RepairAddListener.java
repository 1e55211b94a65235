/*
 * Opens AddRepairRequestActivity for a result with request code 1000, so PropertyRepairActivity
 * hears through onActivityResult when that screen closes.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class RepairAddListener implements View.OnClickListener {
	final PropertyRepairActivity activity;

	RepairAddListener(PropertyRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddRepairRequestActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
