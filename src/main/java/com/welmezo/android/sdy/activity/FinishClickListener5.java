/*
 * Click listener that closes the AdminExpressDetailActivity it was given by calling finish on it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener5 implements View.OnClickListener {

	final AdminExpressDetailActivity activity;

	FinishClickListener5(
			final AdminExpressDetailActivity adminExpressDetailActivity) {
		activity = adminExpressDetailActivity;
	}

	public void onClick(final View v) {
		activity.finish();
	}
}
