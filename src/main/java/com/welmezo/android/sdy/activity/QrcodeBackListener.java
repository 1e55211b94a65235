/*
 * Closes the QR code screen by finishing QrcodeActivity when its back control is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class QrcodeBackListener implements View.OnClickListener {
	final QrcodeActivity activity;

	QrcodeBackListener(QrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
