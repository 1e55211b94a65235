/*
 * Finishes the launch-exchange activity when the view it is attached to is clicked, which closes
 * that screen.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AdminExchangeLaunchCloseListener implements View.OnClickListener {

	final AdminExchangeLaunchActivity outer;

	AdminExchangeLaunchCloseListener(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void onClick(View v) {
		outer.finish();
	}
}
