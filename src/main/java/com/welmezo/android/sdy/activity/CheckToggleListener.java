/*
 * Each click flips the activity's shared initialized flag and swaps the check-box image on
 * identifyImage to match. FixPriceSubmitListener reads the same flag and refuses to submit while
 * it is false.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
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
					.setImageResource(R.drawable.check_box_normal);
		} else {
			activity.identifyImage
					.setImageResource(R.drawable.check_box_checked);
		}
	}

}
