/*
 * Writes the tapped time slot into the time field and marks the time as chosen.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class PickupTimeSelectListener implements DialogInterface.OnClickListener{
	
	final PickupTimeClickListener owner;

	PickupTimeSelectListener(PickupTimeClickListener parent){
		super();
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// For a list dialog, which is the tapped item's index into timeSlots.
		if(which != DialogInterface.BUTTON_POSITIVE){
			owner.activity.timeEdit.setText(owner.activity.timeSlots[which]);
			owner.activity.timeSelected = true;
		}
	}
}
