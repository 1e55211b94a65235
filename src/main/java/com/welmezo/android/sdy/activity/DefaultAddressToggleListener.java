package com.welmezo.android.sdy.activity;

import android.view.View;

class DefaultAddressToggleListener implements View.OnClickListener {
	final EditReceiveAddressActivity activity;

	DefaultAddressToggleListener(EditReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(this.activity.isDefault) {
			this.activity.defaultIcon.setImageResource(2130837808);
		} else {
			this.activity.defaultIcon.setImageResource(2130837576);
		}

		this.activity.isDefault = !this.activity.isDefault;
	}
}
