/*
 * Closes the exchange screen on click by finishing the activity passed to the constructor.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AdminExchangeCloseListener implements View.OnClickListener {

	final AdminExchangeActivity outer;

	AdminExchangeCloseListener(AdminExchangeActivity adminexchangeactivity) {
		outer = adminexchangeactivity;
	}

	@Override
	public void onClick(View v) {
		outer.finish();
	}
}
