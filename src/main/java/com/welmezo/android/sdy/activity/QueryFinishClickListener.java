/*
 * Closes the takeaway bill query screen when the attached view is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class QueryFinishClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillQueryActivity activity;
	
	QueryFinishClickListener(TakeawayBillQueryActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
