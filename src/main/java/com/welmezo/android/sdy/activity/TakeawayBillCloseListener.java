/*
 * Close button of the bill list; finishing the activity returns to whatever screen opened it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class TakeawayBillCloseListener implements View.OnClickListener {

	final TakeawayBillActivity activity;

	TakeawayBillCloseListener(TakeawayBillActivity takeawaybillactivity) {
		activity = takeawaybillactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
