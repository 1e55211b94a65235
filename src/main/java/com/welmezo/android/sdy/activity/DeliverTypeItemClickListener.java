/*
 * Keeps at most one entry of the activity's typeChecked array true after each list tap and pushes
 * the array to the adapter so the list redraws.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class DeliverTypeItemClickListener implements OnItemClickListener {
	final SelectDeliverTypeActivity activity;

    DeliverTypeItemClickListener(final SelectDeliverTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i=0; i<activity.typeChecked.length; i++) {
			if (position == i) {
				// Tapping the row that is already checked flips it off, leaving nothing selected.
				activity.typeChecked[i] = ! activity.typeChecked[i];
			} else {
				activity.typeChecked[i] = false;
			}
		}
		activity.adapter.setStateDataSource(activity.typeChecked);
		activity.adapter.notifyDataSetChanged();
	}
}
