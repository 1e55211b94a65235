/*
 * Finishes the time selection activity on click without calling setResult, so no repair time is
 * returned.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TimeCancelClickListener implements OnClickListener {
	final SelectTimeActivity activity;

    TimeCancelClickListener(final SelectTimeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
