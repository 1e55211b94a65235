/*
 * Flips the default-address checkbox image on each tap, using the activity's initialized flag as
 * the state.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.View;

class AddAddressDefaultToggleListener implements View.OnClickListener {
	final AddAddressActivity activity;

	AddAddressDefaultToggleListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// initialized starts false while the box is drawn checked, so the first tap shows it
		// unchecked and sets the flag true; true therefore means unchecked.
		if (activity.initialized) {
			activity.defaultView.setImageResource(R.drawable.check_box_checked);
		} else {
			activity.defaultView.setImageResource(R.drawable.check_box_normal);
		}
		activity.initialized = !activity.initialized;
	}
}
