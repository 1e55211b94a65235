/*
 * Closes the bill query screen on a back click by finishing its activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BillQueryBackListener implements View.OnClickListener {

	final BillQueryActivity activity;

	BillQueryBackListener(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
