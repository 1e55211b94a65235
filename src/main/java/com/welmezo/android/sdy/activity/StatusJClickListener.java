/*
 * When the attached view is tapped, asks the bill detail activity to run loadOrderDetail with
 * status J.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class StatusJClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillDetailActivity activity;
	
	StatusJClickListener(TakeawayBillDetailActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.loadOrderDetail("J");
	}
	
}
