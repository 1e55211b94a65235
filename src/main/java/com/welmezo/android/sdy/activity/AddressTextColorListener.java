package com.welmezo.android.sdy.activity;

import android.view.View;

class AddressTextColorListener implements View.OnClickListener {
	final EditReceiveAddressActivity activity;
	boolean firstClick;

	AddressTextColorListener(EditReceiveAddressActivity activity) {
		this.activity = activity;
		this.firstClick = true;
	}

	@Override
	public void onClick(View view) {
		if(this.firstClick) {
			this.activity.addressEdit.setTextColor(this.activity.getResources().getColor(2131361797));
			this.firstClick = false;
		}

	}
}
