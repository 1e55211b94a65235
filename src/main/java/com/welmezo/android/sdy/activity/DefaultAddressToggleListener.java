/*
 * Handles taps on the edit-address default check box: it picks the image from the activity's
 * isDefault flag before the flag changes, then negates it, and SaveReceiveAddressThread later
 * sends that flag as defaultInd.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.View;

class DefaultAddressToggleListener implements View.OnClickListener {
	final EditReceiveAddressActivity activity;

	DefaultAddressToggleListener(EditReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(this.activity.isDefault) {
			this.activity.defaultIcon.setImageResource(R.drawable.check_box_checked);
		} else {
			this.activity.defaultIcon.setImageResource(R.drawable.check_box_normal);
		}

		this.activity.isDefault = !this.activity.isDefault;
	}
}
