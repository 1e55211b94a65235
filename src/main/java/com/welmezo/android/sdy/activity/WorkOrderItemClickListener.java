/*
 * Opens RepairOrderDetailActivity for the tapped row and passes that work order as JSON under
 * "workOrder". The position indexes the activity's workOrders directly, so that list must match
 * the rows shown.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.WorkOrder;

class WorkOrderItemClickListener implements AdapterView.OnItemClickListener {
	final PropertyRepairActivity activity;

	WorkOrderItemClickListener(PropertyRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WorkOrder workOrder = activity.workOrders.get(position);
		Intent intent = new Intent(activity, RepairOrderDetailActivity.class);
		intent.putExtra("workOrder", new Gson().toJson(workOrder));
		activity.startActivity(intent);
	}
}
