/*
 * Validates the repair form on click and, if it is complete, starts WorkOrderSubmitThread.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class AddRepairSubmitListener implements View.OnClickListener {
	final AddRepairRequestActivity activity;

	AddRepairSubmitListener(AddRepairRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.problemDesc = activity.titleEdit.getText().toString().trim();
		activity.remark = activity.situationEdit.getText().toString().trim();
		// remark may be empty, but title, address and time are required, and the last two are only
		// set by onActivityResult, so the user must pick them.
		if (StringUtils.isEmpty(activity.problemDesc) || StringUtils.isEmpty(activity.addressDesc)
				|| StringUtils.isEmpty(activity.repairTime)) {
			Toast.makeText(activity, "请输入完整的信息", Toast.LENGTH_SHORT).show();
			return;
		}
		new WorkOrderSubmitThread(activity).start();
	}
}
