/*
 * Opens a single-choice city dialog on click. The dialog starts at the last confirmed city, and
 * its confirm button goes through CityConfirmListener.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.view.View;

class CitySelectClickListener implements View.OnClickListener {
	final SwitchCommunityActivity activity;

	CitySelectClickListener(final SwitchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// While no city names are loaded, the click does nothing.
		if (activity.cityNames != null) {
			// The cancel button has no listener. Resetting pendingIndex to pendingCount on every
			// open therefore drops a choice made in a dialog that was cancelled.
			activity.pendingIndex = activity.pendingCount;
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setIcon(R.drawable.icon)
					.setSingleChoiceItems(activity.cityNames, activity.pendingIndex,
							new CityChoiceListener(this))
					.setPositiveButton("确定", new CityConfirmListener(this))
					.setNegativeButton("取消", null).show();
		}
	}
}
