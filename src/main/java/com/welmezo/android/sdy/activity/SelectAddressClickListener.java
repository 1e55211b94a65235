/*
 * Opens SelectAddressActivity for a result, so the picked address comes back to the activity's
 * onActivityResult with request code REQUEST_SELECT_ADDR.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class SelectAddressClickListener implements View.OnClickListener {

	private final SendExpressSecondActivity activity;

	SelectAddressClickListener(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, SelectAddressActivity.class);
		activity.startActivityForResult(i, SendExpressSecondActivity.REQUEST_SELECT_ADDR);
	}

}
