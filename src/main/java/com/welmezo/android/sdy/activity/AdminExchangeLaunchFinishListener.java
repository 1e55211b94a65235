/*
 * Ends the launch-exchange activity on click. The activity's finish call does all the work.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AdminExchangeLaunchFinishListener implements View.OnClickListener {

	final AdminExchangeLaunchActivity outer;

	AdminExchangeLaunchFinishListener(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void onClick(View v) {
		outer.finish();
	}
}
