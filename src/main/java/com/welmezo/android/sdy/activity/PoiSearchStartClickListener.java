package com.welmezo.android.sdy.activity;

import android.view.View;

/**
 * Starts the activity's locationService when the view is clicked, and does nothing else.
 */
class PoiSearchStartClickListener implements View.OnClickListener {

	final PoiSearchActivity activity;
	
	PoiSearchStartClickListener(PoiSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.locationService.start();
	}
	
}
