/*
 * Click listener that finishes the refuse-bill screen when its back control is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RefuseBackClickListener implements View.OnClickListener {
	final AdminRefuseBillActivity activity;

	RefuseBackClickListener(final AdminRefuseBillActivity paramAdminRefuseBillActivity) {
		activity = paramAdminRefuseBillActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
