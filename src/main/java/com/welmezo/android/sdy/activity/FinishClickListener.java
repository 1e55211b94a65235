/*
 * Closes the bill query screen by finishing the activity on click.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final ShoppingBillQueryActivity activity;
	
	FinishClickListener(ShoppingBillQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
