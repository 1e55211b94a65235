package com.welmezo.android.sdy.activity;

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
		activity.overridePendingTransition(0x7f040004, 0x7f040007);
		activity.finish();
	}
}
