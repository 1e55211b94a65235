/*
 * Applies the city picked in the dialog when its confirm button is pressed. It writes the city
 * name into the activity's city text, and clears the community list only when the confirmed city
 * changes.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CityConfirmListener implements DialogInterface.OnClickListener {

	final CitySelectClickListener parent;

	CityConfirmListener(CitySelectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 means no city is picked, and then nothing changes. Example: with pendingCount 0 and
		// pendingIndex 1, the text becomes cityNames[1], the list is cleared and 1 is stored.
		// Confirming 1 again later keeps the list.
		if (parent.activity.pendingIndex != -1) {
			parent.activity.cityText.setText(parent.activity.cityNames[parent.activity.pendingIndex]);
			if (parent.activity.pendingCount != parent.activity.pendingIndex) {
				parent.activity.communityAdapter.clearList();
				parent.activity.communityAdapter.notifyDataSetChanged();
			}
			parent.activity.pendingCount = parent.activity.pendingIndex;
		}
	}
}
