/*
 * Calls the activity's shareQrCode when the view it is attached to is tapped, and does no other
 * work here.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ExpressQrcodeRefreshListener implements View.OnClickListener {
	final ExpressQrcodeActivity activity;

	ExpressQrcodeRefreshListener(ExpressQrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.shareQrCode();
	}
}
