/*
 * Switches the status sub-tab of the bill query screen. It highlights the tapped entry, sets
 * orderType from orderTypes and reloads the list, keeping the top filter tab and pageIndex as they
 * are. Tapping the current entry does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class SubTabClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillQueryActivity activity;
	
	SubTabClickListener(TakeawayBillQueryActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View view) {
		// The tag must be an Integer position, or unboxing throws.
		int position = (Integer) view.getTag();

		if (position != activity.statusIndex) {
			for (int i = 0; i < activity.statusLayoutIds.length; i++) {
				if (i == position) {
					activity.statusTextViews[i]
							.setTextColor(activity.getResources().getColor(R.color.color_3667A9));
					activity.statusIndex = i;
				} else {
					activity.statusTextViews[i]
							.setTextColor(activity.getResources().getColor(R.color.black));
				}
			}
			activity.orderType = activity.orderTypes[activity.statusIndex];
			activity.loadOrderList();
		}
	}
	
}
