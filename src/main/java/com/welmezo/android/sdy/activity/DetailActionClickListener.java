/*
 * Click handler that asks the laundry bill detail activity to load its detail again each time the
 * view is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class DetailActionClickListener
implements View.OnClickListener {
	
	final LaundryBillDetailActivity activity;
	
	DetailActionClickListener(final LaundryBillDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.loadDetail();
	}
}
