/*
 * Cancel action for the fixed-price screen: it hides the soft keyboard first, then finishes the
 * activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final AdminExpressFixPriceActivity activity;

	CancelClickListener(
			final AdminExpressFixPriceActivity adminExpressFixPriceActivity) {
		activity = adminExpressFixPriceActivity;
	}

	public void onClick(final View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
