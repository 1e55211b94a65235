package com.welmezo.android.sdy.activity;

import android.view.View;

class AddReceiveAddressDefaultToggleListener implements View.OnClickListener {
	final AddReceiveAddressActivity activity;

	AddReceiveAddressDefaultToggleListener(AddReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(this.activity.initialized) {
			this.activity.photoView.setImageResource(2130837808);
		} else {
			this.activity.photoView.setImageResource(2130837576);
		}

		this.activity.initialized = !this.activity.initialized;
	}
}
