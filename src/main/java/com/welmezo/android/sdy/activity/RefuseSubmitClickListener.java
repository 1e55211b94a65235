/*
 * On submit, takes the first checked entry in reasonStates as selectedReason and calls
 * submitRefuse. If no entry is checked, it shows a fixed toast and sends nothing.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class RefuseSubmitClickListener implements View.OnClickListener {
	final AdminRefuseBillActivity activity;

	RefuseSubmitClickListener(final AdminRefuseBillActivity paramAdminRefuseBillActivity) {
		activity = paramAdminRefuseBillActivity;
	}

	@Override
	public void onClick(final View v) {
		boolean hasReason = false;
		// The break keeps the lowest checked index, which is the only one when selection is
		// single-choice.
		for (int i = 0; i < activity.reasonStates.length; i++) {
			if (activity.reasonStates[i]) {
				hasReason = true;
				activity.selectedReason = i;
				break;
			}
		}

		if (hasReason) {
			activity.submitRefuse();
		} else {
			Toast.makeText(activity, "\u8bf7\u5148\u9009\u62e9\u4e00\u79cd\u539f\u56e0", Toast.LENGTH_SHORT).show();
		}
	}
}
