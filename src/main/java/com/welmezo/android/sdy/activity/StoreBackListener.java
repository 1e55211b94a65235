/*
 * Closes MyStoreActivity by finishing it when its back control is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class StoreBackListener implements View.OnClickListener {
	final MyStoreActivity activity;

	StoreBackListener(final MyStoreActivity paramMyStoreActivity) {
		activity = paramMyStoreActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
