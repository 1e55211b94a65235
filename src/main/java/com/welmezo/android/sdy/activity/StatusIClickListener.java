/*
 * When the attached view is tapped, asks the bill detail activity to run loadOrderDetail with
 * status I.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class StatusIClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillDetailActivity activity;
	
	StatusIClickListener(TakeawayBillDetailActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.loadOrderDetail("I");
	}
	
}
