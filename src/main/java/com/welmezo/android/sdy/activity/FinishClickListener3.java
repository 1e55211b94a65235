/*
 * Closes the takeaway bill detail screen when the attached view is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener3
		implements android.view.View.OnClickListener {

	final TakeawayBillDetailActivity activity;
	
	FinishClickListener3(TakeawayBillDetailActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
