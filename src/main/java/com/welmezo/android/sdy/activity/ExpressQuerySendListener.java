package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ExpressQuerySendListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQuerySendListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, SendExpressFirstActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(2130968580, 2130968583);
		this.activity.finish();
	}
}
