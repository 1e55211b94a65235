package com.welmezo.android.sdy.activity;

import android.view.View;

/**
 * Click listener that finishes the POI search activity, closing the screen the clicked view
 * belongs to.
 */
class CloseActivityClickListener implements View.OnClickListener {

	final PoiSearchActivity activity;
	
	CloseActivityClickListener(PoiSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
