/*
 * Click handler that flips the activity's isDefault flag, which the save threads send as
 * defaultInd Y or N, and swaps the indicator to on3 or off3 to match.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

// 设置为默认地址
class DefaultToggleClickListener implements View.OnClickListener {

	private final EditAddressActivity activity;

	DefaultToggleClickListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.isDefault) {
			activity.defaultIndicator.setImageResource(R.drawable.off3);
		} else {
			activity.defaultIndicator.setImageResource(R.drawable.on3);
		}
		activity.isDefault = !activity.isDefault;
	}
}
