/*
 * Finishes the house-member selection activity on click without calling setResult, so no selected
 * index is returned.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class HouseMemberCancelClickListener implements OnClickListener {
	final SelectHouseMemberActivity activity;

    HouseMemberCancelClickListener(final SelectHouseMemberActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
