/*
 * Switches from PropertyManagementActivity to HomeActivity with a custom enter/leave animation,
 * then finishes the current screen so back does not return to it.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.view.View;

class HomeNavListener implements android.view.View.OnClickListener {

	final PropertyManagementActivity activity;

	HomeNavListener(PropertyManagementActivity propertymanagementactivity) {
		activity = propertymanagementactivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition must follow startActivity to apply to this switch.
		activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
		activity.finish();
	}
}
