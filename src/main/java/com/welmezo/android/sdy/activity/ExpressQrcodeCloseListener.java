/*
 * Closes the express QR code screen when the view it is attached to is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ExpressQrcodeCloseListener implements View.OnClickListener {
	final ExpressQrcodeActivity activity;

	ExpressQrcodeCloseListener(ExpressQrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
