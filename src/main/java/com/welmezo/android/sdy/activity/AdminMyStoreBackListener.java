/*
 * Click listener that finishes the owning store screen when its back control is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AdminMyStoreBackListener implements View.OnClickListener {
	final AdminMyStoreActivity activity;

	AdminMyStoreBackListener(final AdminMyStoreActivity paramAdminMyStoreActivity) {
		activity = paramAdminMyStoreActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
