/*
 * Replaces the identify screen with AdminInExpressActivity. It starts that activity, applies the
 * custom enter and leave animations, then finishes the current activity so it is not left behind
 * in the back stack.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.view.View;

class OpenInExpressClickListener implements View.OnClickListener {

	final AdminExpressIdentifyActivity activity;

	OpenInExpressClickListener(
			final AdminExpressIdentifyActivity adminExpressIdentifyActivity) {
		activity = adminExpressIdentifyActivity;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(activity,
				AdminInExpressActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.animation_enter_2,
				R.anim.animation_leave_2);
		activity.finish();
	}
}
