package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ExpressQueryMyExpressListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQueryMyExpressListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, MyExpressActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(2130968580, 2130968583);
		this.activity.finish();
	}
}
