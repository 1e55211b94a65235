package com.welmezo.android.sdy.activity;

import android.view.View;

class StoreBackListener implements View.OnClickListener {
	final MyStoreActivity activity;

	StoreBackListener(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
