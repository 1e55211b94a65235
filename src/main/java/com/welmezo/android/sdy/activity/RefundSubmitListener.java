/*
 * Submit button on the refund screen; it hands the work to the activity's submitRefund.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RefundSubmitListener implements View.OnClickListener {

	final LaundryRefundActivity activity;
	
	RefundSubmitListener(LaundryRefundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.submitRefund();
	}
}
