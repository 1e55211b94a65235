/*
 * Switches from the first send-express screen to ExpressQueryActivity and finishes the current
 * screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.R;

class OpenExpressQueryListener implements View.OnClickListener {

	private final SendExpressFirstActivity activity;

	OpenExpressQueryListener(SendExpressFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, ExpressQueryActivity.class);
		activity.startActivity(i);
		// The transition override comes right after startActivity so that it applies to this
		// switch, using stay and pop_exit.
		activity.overridePendingTransition(R.anim.stay,
				R.anim.pop_exit);
		// Finishing removes this screen from the back stack, so pressing back on the query screen
		// does not return here.
		activity.finish();
	}

}
