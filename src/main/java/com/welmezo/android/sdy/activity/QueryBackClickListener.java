/*
 * Click handler that closes the laundry bill query screen by finishing the activity passed to its
 * constructor.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class QueryBackClickListener
implements View.OnClickListener {
	
	final LaundryBillQueryActivity activity;
	
	QueryBackClickListener(final LaundryBillQueryActivity activity) {
		
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}
}
