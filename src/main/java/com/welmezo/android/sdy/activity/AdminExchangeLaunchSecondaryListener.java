/*
 * Passes the click to the launch activity's startScan method and does nothing else.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AdminExchangeLaunchSecondaryListener implements View.OnClickListener {

	final AdminExchangeLaunchActivity outer;

	AdminExchangeLaunchSecondaryListener(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void onClick(View v) {
		outer.startScan();
	}
}
