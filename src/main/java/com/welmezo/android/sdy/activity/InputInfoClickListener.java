/*
 * Opens InputExpressInfoActivity for a result with request code 1001, which tells its reply apart
 * from the 1000 and 1002 launches by OpenDeliverTypeListener and ScanCodeClickListener.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InputInfoClickListener implements View.OnClickListener {

	final AdminExpressIdentifyActivity activity;

	InputInfoClickListener(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity) {
		activity = adminExpressIdentifyActivity;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(activity, InputExpressInfoActivity.class);
		activity.startActivityForResult(intent, 1001);
	}
}
