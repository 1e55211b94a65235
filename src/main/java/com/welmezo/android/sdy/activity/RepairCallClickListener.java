/*
 * ACTION_DIAL only fills assignWorker into the dialer, and RepairOrderHandler hides the call
 * layout when that value is empty.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RepairCallClickListener implements View.OnClickListener {
	final RepairOrderDetailActivity activity;

	RepairCallClickListener(RepairOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 联系维修人员
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.workOrder.assignWorker));
		activity.startActivity(intent);
	}
}
