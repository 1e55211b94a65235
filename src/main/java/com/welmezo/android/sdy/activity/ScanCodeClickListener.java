/*
 * Starts CaptureActivity in QR code mode through the SCAN_MODE extra, with request code 1002 so
 * the scan result can be told apart from other results on the identify screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.decoding.CaptureActivity;

class ScanCodeClickListener implements View.OnClickListener {

	final AdminExpressIdentifyActivity activity;

	ScanCodeClickListener(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity) {
		activity = adminExpressIdentifyActivity;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(activity, CaptureActivity.class);
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		activity.startActivityForResult(intent, 1002);
	}
}
