/*
 * Closes the bill query screen when its back control is clicked, returning to the screen that
 * launched it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BillQueryBackClickListener implements View.OnClickListener {
	final AdminBillQueryActivity activity;
	
	BillQueryBackClickListener(AdminBillQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
