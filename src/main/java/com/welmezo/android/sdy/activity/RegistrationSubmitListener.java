/*
 * Validates the registration form on click and starts RegistrationSubmitThread only when it is
 * complete.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class RegistrationSubmitListener implements View.OnClickListener {
	final RegistrationActivity activity;

	RegistrationSubmitListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		// The inputs are copied into the activity's fields before the thread starts, and
		// Thread.start makes these writes visible to submitRegistration on the new thread.
		activity.customerName = activity.customerNameEdit.getEditableText().toString();
		activity.towerNo = activity.towerEdit.getEditableText().toString();
		activity.houseNo = activity.houseEdit.getEditableText().toString();
		// All four parts are required; for example, a blank house number shows the toast and no
		// thread is started.
		if (activity.selectedCommunity == null || StringUtils.isEmpty(activity.customerName)
				|| StringUtils.isEmpty(activity.towerNo) || StringUtils.isEmpty(activity.houseNo)) {
			Toast.makeText(activity, "请输入完整的信息", Toast.LENGTH_SHORT).show();
			return;
		}
		new RegistrationSubmitThread(activity).start();
	}
}
