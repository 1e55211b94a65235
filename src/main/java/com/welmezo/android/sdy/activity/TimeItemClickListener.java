/*
 * Sets exactly the tapped time option as checked and clears the rest, so repeat taps never uncheck
 * it; the array then goes to the adapter and the list redraws.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class TimeItemClickListener implements OnItemClickListener {
	final SelectTimeActivity activity;

    TimeItemClickListener(final SelectTimeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i=0; i<activity.optionChecked.length; i++) {
			if (position == i) {
				activity.optionChecked[i] = true;				
			} else {
				activity.optionChecked[i] = false;
			}
		}
		
		activity.adapter.setStateDataSource(activity.optionChecked);
		activity.adapter.notifyDataSetChanged();
	}
}
