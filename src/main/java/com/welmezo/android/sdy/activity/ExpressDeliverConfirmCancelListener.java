/*
 * Closes the express delivery confirm screen on tap and does nothing else.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ExpressDeliverConfirmCancelListener implements View.OnClickListener {
	final ExpressDeliverConfirmActivity activity;

	ExpressDeliverConfirmCancelListener(ExpressDeliverConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
