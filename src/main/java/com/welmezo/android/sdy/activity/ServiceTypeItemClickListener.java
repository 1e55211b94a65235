/*
 * Makes the tapped service type the only checked one, with no toggling off, then gives the array
 * to the adapter and redraws; focus moves to the service list first.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ServiceTypeItemClickListener implements OnItemClickListener {
	final SelectServiceTypeActivity activity;

    ServiceTypeItemClickListener(final SelectServiceTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.serviceList.requestFocus();
		
		for (int i=0; i<activity.typeChecked.length; i++) {
			if (position == i) {
				activity.typeChecked[i] = true;				
			} else {
				activity.typeChecked[i] = false;
			}
		}
		
		activity.adapter.setStateDataSource(activity.typeChecked);
		activity.adapter.notifyDataSetChanged();
	}
}
