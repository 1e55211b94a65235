/*
 * Applies the dialog's highlighted city when OK is pressed, and clears the adapter's list only if
 * the city changed.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CommunityPickerPositiveListener implements DialogInterface.OnClickListener{

	final CommunityPickerClickListener parent;
	
	CommunityPickerPositiveListener(CommunityPickerClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A pageNo of -1 means no row is checked.
		if(parent.activity.pageNo!=-1)
		{
			parent.activity.cityView.setText(parent.activity.cityNames[parent.activity.pageNo]);
			if (parent.activity.cityPos != parent.activity.pageNo) {
				parent.activity.adapter.clearList();
				parent.activity.adapter.notifyDataSetChanged();
			}
			// This runs after the comparison, so the list is cleared only when the city really
			// changed.
			parent.activity.cityPos = parent.activity.pageNo;
		}
	}

}
