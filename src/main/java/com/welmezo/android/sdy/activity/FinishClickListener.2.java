package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	FinishClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}

}
