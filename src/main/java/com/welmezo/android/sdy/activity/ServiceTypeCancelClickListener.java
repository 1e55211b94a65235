/*
 * Ends service-type selection on click, returning the activity's resultCancelCode with no data so
 * the caller can tell a cancel from a choice.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ServiceTypeCancelClickListener implements OnClickListener {
	final SelectServiceTypeActivity activity;

    ServiceTypeCancelClickListener(final SelectServiceTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		activity.setResult(SelectServiceTypeActivity.resultCancelCode, null);
		activity.finish();
	}
}
