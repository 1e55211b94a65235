package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ExpressQueryHomeListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQueryHomeListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.hideKeyboard();
		Intent intent = new Intent(this.activity, HomeActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(2130968580, 2130968583);
		this.activity.finish();
	}
}
