/*
 * Copies the row tapped in the city dialog into the activity's pageNo; nothing is shown or cleared
 * until the positive button is pressed.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CommunityPickerChoiceListener implements  DialogInterface.OnClickListener{

	final CommunityPickerClickListener parent;
	
	CommunityPickerChoiceListener(CommunityPickerClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.pageNo = which;

	}

}
