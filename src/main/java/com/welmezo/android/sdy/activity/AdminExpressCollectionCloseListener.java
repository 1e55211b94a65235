/*
 * Closes the express collection screen on click by finishing the activity passed to the
 * constructor.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AdminExpressCollectionCloseListener implements View.OnClickListener {

	final AdminExpressCollectionActivity outer;

	AdminExpressCollectionCloseListener(AdminExpressCollectionActivity adminexpresscollectionactivity) {
		outer = adminexpresscollectionactivity;
	}

	@Override
	public void onClick(View v) {
		outer.finish();
	}
}
