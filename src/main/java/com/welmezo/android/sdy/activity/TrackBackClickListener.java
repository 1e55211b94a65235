/*
 * Finishes ExpressTrackActivity on any click of the view it is set on, acting as its back control.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class TrackBackClickListener implements View.OnClickListener {
	final ExpressTrackActivity activity;

	TrackBackClickListener(ExpressTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
