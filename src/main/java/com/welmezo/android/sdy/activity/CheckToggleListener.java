package com.welmezo.android.sdy.activity;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {

	final AdminExpressFixPriceActivity activity;

	CheckToggleListener(
			final AdminExpressFixPriceActivity adminExpressFixPriceActivity) {
		activity = adminExpressFixPriceActivity;
	}

	public void onClick(final View v) {
		activity.initialized = !activity.initialized;
		if (activity.initialized) {
			activity.identifyImage
					.setImageResource(2130837576);
		} else {
			activity.identifyImage
					.setImageResource(2130837808);
		}
	}

}
