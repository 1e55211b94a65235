/*
 * Shows a single-choice dialog of the activity's city names when clicked, preselecting the index
 * in resultCount; the item and confirm handlers both get this listener to reach the activity.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.R;

class AddrCommunityPickerClickListener implements OnClickListener {
	final AddrSelectCommunityActivity activity;

    AddrCommunityPickerClickListener(final AddrSelectCommunityActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		if(activity.cityNames != null) {
			// Set before the dialog is built because currentPage is passed as its checked item
			// index.
			activity.currentPage = activity.resultCount;
			new AlertDialog.Builder(activity)
			.setTitle("请选择")
			.setIcon(R.drawable.icon)
			.setSingleChoiceItems(activity.cityNames, activity.currentPage, 
					new ChoiceDialogClickListener(this))
			.setPositiveButton("确定", 
					new DialogChoiceListener(this))
			.setNegativeButton("取消", null)
			.show();
		}
	}
}
