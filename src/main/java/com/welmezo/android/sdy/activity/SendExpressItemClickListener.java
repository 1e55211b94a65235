/*
 * Marks only the tapped company as checked and clears the rest, then hands the array to the
 * adapter and redraws; tapping a checked row keeps it checked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SendExpressItemClickListener implements OnItemClickListener {
	final SendExpressFirstActivity activity;

    SendExpressItemClickListener(final SendExpressFirstActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for(int i = 0; i < activity.checkedStates.length; i++) {
			if(position == i) {
				activity.checkedStates[i] = true;
			} else {
				activity.checkedStates[i] = false;
			}
		}
		activity.adapter.setStateDataSource(activity.checkedStates);
		activity.adapter.notifyDataSetChanged();
	}
}
