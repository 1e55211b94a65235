/*
 * Keeps at most one member checked per tap and pushes the checked array to the adapter so the list
 * redraws.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class HouseMemberItemClickListener implements OnItemClickListener {
	final SelectHouseMemberActivity activity;

    HouseMemberItemClickListener(final SelectHouseMemberActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.memberList.requestFocus();
		
		for (int i=0; i<activity.checked.length; i++) {
			if (position == i) {
				// A second tap on the same row unchecks it and leaves none checked; pressing
				// confirm then only shows a toast.
				activity.checked[i] = !activity.checked[i];
			} else {
				activity.checked[i] = false;
			}
		}
		
		activity.adapter.setStateDataSource(activity.checked);
		activity.adapter.notifyDataSetChanged();
	}
}
