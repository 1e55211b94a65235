/*
 * Opens the fix-price screen for the work order being shown and passes it as a Gson JSON string
 * under "workOrder". This is the same extra key used to open the detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

class RepairFixPriceClickListener implements View.OnClickListener {
	final AdminRepairDetailActivity activity;

	RepairFixPriceClickListener(final AdminRepairDetailActivity paramAdminRepairDetailActivity) {
		activity = paramAdminRepairDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, AdminRepairFixPriceActivity.class);
		final Gson gson = new Gson();
		final String workOrderJson = gson.toJson(activity.workOrder);
		intent.putExtra("workOrder", workOrderJson);
		activity.startActivity(intent);
	}
}
