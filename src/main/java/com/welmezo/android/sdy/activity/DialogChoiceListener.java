/*
 * Confirms a dialog's city choice by showing that city and, when it differs from the last
 * confirmed one, emptying the community list.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {

	private final AddrCommunityPickerClickListener owner;

	DialogChoiceListener(AddrCommunityPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 means no city picked, so nothing changes; the button index `which` is unused.
		if (owner.activity.currentPage != -1) {
			owner.activity.cityTextView.setText(owner.activity.cityNames
					[owner.activity.currentPage]);
			// resultCount holds the last confirmed index, e.g. 2 to 5 clears.
			if (owner.activity.resultCount != owner.activity.currentPage) {
				owner.activity.communityAdapter.clearList();
				owner.activity.communityAdapter
						.notifyDataSetChanged();
			}
			owner.activity.resultCount = owner.activity.currentPage;
		}
	}

}
