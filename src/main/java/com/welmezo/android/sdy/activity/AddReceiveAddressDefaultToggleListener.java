/*
 * Handles taps on the add-address default check box: it picks the checked or normal image from the
 * activity's initialized flag as the flag stood before the tap, then negates that flag.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.View;

class AddReceiveAddressDefaultToggleListener implements View.OnClickListener {
	final AddReceiveAddressActivity activity;

	AddReceiveAddressDefaultToggleListener(AddReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(this.activity.initialized) {
			this.activity.photoView.setImageResource(R.drawable.check_box_checked);
		} else {
			this.activity.photoView.setImageResource(R.drawable.check_box_normal);
		}

		this.activity.initialized = !this.activity.initialized;
	}
}
