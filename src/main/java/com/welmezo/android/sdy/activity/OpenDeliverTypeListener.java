/*
 * Opens SelectDeliverTypeActivity for a result with request code 1000, distinct from the 1001 and
 * 1002 codes that InputInfoClickListener and ScanCodeClickListener use on the same activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class OpenDeliverTypeListener implements View.OnClickListener {

	final AdminExpressIdentifyActivity activity;

	OpenDeliverTypeListener(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity) {
		activity = adminExpressIdentifyActivity;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(activity,
				SelectDeliverTypeActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
