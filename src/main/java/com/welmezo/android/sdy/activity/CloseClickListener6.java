/*
 * Click listener that closes the AdminExpressIdentifyActivity it was given by calling finish on
 * it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseClickListener6 implements View.OnClickListener {

	final AdminExpressIdentifyActivity activity;

	CloseClickListener6(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity) {
		activity = adminExpressIdentifyActivity;
	}

	public void onClick(final View v) {
		activity.finish();
	}
}
