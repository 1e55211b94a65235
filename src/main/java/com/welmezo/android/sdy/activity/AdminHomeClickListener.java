/*
 * Click handler that leaves the admin screen for the home screen with a custom transition
 * animation, then finishes the admin activity so Back does not return to it.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.view.View;

class AdminHomeClickListener implements View.OnClickListener {

	final AdminActivity activity;

	AdminHomeClickListener(AdminActivity adminactivity) {
		activity = adminactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
		activity.finish();
	}
}
