/*
 * Opens the detail screen for the tapped repair row. The position indexes activity.workOrders, and
 * the order is sent as Gson JSON under "workOrder". This matches the 2002 message with arg2 1 in
 * AdminRepairHandler, so any change to the extra format has to be made in both places.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.WorkOrder;

class RepairItemClickListener implements AdapterView.OnItemClickListener {
	final AdminRepairActivity activity;

	RepairItemClickListener(final AdminRepairActivity paramAdminRepairActivity) {
		activity = paramAdminRepairActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final WorkOrder selectedOrder = (WorkOrder) activity.workOrders.get(position);
		final Intent intent = new Intent(activity, AdminRepairDetailActivity.class);
		final Gson gson = new Gson();
		final String workOrderJson = gson.toJson(selectedOrder);
		intent.putExtra("workOrder", workOrderJson);
		activity.startActivity(intent);
	}
}
