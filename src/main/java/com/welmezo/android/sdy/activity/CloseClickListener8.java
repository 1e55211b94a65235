/*
 * Click handler that closes the repair request screen by finishing the activity passed to its
 * constructor.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseClickListener8
implements View.OnClickListener {

	final AddRepairRequestActivity activity;

	CloseClickListener8(final AddRepairRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
