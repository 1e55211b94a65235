package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {

	private final AddrCommunityPickerClickListener owner;

	DialogChoiceListener(AddrCommunityPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.activity.pickerIndex != -1) {
			owner.activity.pickerText.setText(owner.activity.pickerItems
					[owner.activity.pickerIndex]);
			if (owner.activity.initialIndex != owner.activity.pickerIndex) {
				owner.activity.pickerAdapter.clearList();
				owner.activity.pickerAdapter
						.notifyDataSetChanged();
			}
		}
	}

}
