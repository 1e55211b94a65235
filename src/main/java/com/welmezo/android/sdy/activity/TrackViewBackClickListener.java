/*
 * Click handler that only finishes ExpressTrackViewActivity; it reads and changes no field of that
 * activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class TrackViewBackClickListener implements View.OnClickListener {
	final ExpressTrackViewActivity activity;

	TrackViewBackClickListener(ExpressTrackViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
