package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class OpenInExpressClickListener implements View.OnClickListener {

	final AdminExpressIdentifyActivity activity;

	OpenInExpressClickListener(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity) {
		activity = adminExpressIdentifyActivity;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(activity,
				AdminInExpressActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(2130968580,
				2130968583);
		activity.finish();
	}
}
