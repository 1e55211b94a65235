package com.welmezo.android.sdy.activity;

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
		activity.overridePendingTransition(0x7f040004, 0x7f040007);
		activity.finish();
	}
}
