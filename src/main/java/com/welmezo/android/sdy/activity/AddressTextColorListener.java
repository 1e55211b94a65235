/*
 * Greys the edit-address field's font the first time the view is tapped; firstClick starts true in
 * the constructor and is cleared after that tap, so later taps change nothing.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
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
			this.activity.addressEdit.setTextColor(this.activity.getResources().getColor(R.color.font_grey));
			this.firstClick = false;
		}

	}
}
