package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ExpressQueryMyselfListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQueryMyselfListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.hideKeyboard();
		Intent intent = new Intent(this.activity, MyselfActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(2130968580, 2130968583);
		this.activity.finish();
	}
}
