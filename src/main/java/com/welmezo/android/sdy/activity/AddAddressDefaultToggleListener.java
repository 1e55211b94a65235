package com.welmezo.android.sdy.activity;

import android.view.View;

class AddAddressDefaultToggleListener implements View.OnClickListener {
	final AddAddressActivity activity;

	AddAddressDefaultToggleListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.initialized) {
			activity.defaultView.setImageResource(2130837808);
		} else {
			activity.defaultView.setImageResource(2130837576);
		}
		activity.initialized = !activity.initialized;
	}
}
