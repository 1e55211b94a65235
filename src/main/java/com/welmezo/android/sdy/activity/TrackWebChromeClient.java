/*
 * Ties the ExpressTrackViewActivity's progress dialog to WebView load progress: it is shown while
 * progress is below 100 and dismissed at 100.
 */
package com.welmezo.android.sdy.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TrackWebChromeClient extends WebChromeClient {
	final ExpressTrackViewActivity activity;

	TrackWebChromeClient(ExpressTrackViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			// The null and isShowing checks make the frequent progress callbacks harmless when the
			// dialog is already in the wanted state.
			if (activity.progressDialog != null && !activity.progressDialog.isShowing())
				activity.progressDialog.show();
		} else if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		super.onProgressChanged(view, newProgress);
	}
}
