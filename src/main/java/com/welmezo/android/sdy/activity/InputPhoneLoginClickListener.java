/*
 * Checks the phone number and starts the account lookup, with activity.ready guarding against
 * overlapping requests.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class InputPhoneLoginClickListener implements View.OnClickListener {
	final InputPhoneActivity activity;

	InputPhoneLoginClickListener(InputPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ready is false while a lookup runs; InputPhoneHandler sets it back to true on each final
		// result.
		if (!activity.ready) {
			return;
		}
		activity.phone = activity.phoneInput.getEditableText().toString().trim();
		// Only exactly 11 digits pass; e.g. a 10-digit entry or one containing letters gets a
		// toast.
		if (activity.phone.length() != 11 || !StringUtils.isNumeric(activity.phone)) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		}
		activity.ready = false;
		activity.loadUsers();
	}
}
