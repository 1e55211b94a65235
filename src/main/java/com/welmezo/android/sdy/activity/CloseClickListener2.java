/*
 * Finishes the SwitchCommunityActivity it holds whenever the clicked view fires.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final SwitchCommunityActivity activity;

	CloseClickListener2(final SwitchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
