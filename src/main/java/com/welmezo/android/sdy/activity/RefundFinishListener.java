/*
 * Close button on the refund screen; it only finishes the activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RefundFinishListener implements View.OnClickListener {

	final LaundryRefundActivity activity;
	
	RefundFinishListener(LaundryRefundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
