/*
 * Switches the top filter tab of the order query. It highlights the tapped tab, resets the status
 * sub-tab to its first entry and reloads the order list. Tapping the tab that is already selected
 * does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class FilterTabClickListener
		implements android.view.View.OnClickListener {

	final TakeawayBillQueryActivity activity;
	
	FilterTabClickListener(TakeawayBillQueryActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();

		if (position != activity.typeIndex) {
			for (int i = 0; i < activity.tabLayoutIds.length; i++) {
				if (i == position) {
					activity.tabTextViews[i]
							.setTextColor(activity.getResources().getColor(R.color.color_3667A9));
					activity.typeIndex = i;
				} else {
					activity.tabTextViews[i]
							.setTextColor(activity.getResources().getColor(R.color.black));
				}
			}

			// The old status tab is turned black before statusIndex is reset. Otherwise its
			// highlight would stay on.
			activity.statusTextViews[activity.statusIndex].setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.statusTextViews[0].setTextColor(activity.getResources()
					.getColor(R.color.color_3667A9));
			activity.statusIndex = 0;

			// pageIndex comes from the new tab and orderType from status 0, so both request
			// filters match the visible tabs before loadOrderList runs.
			activity.pageIndex = activity.tabIndexes[activity.typeIndex];
			activity.orderType = activity.orderTypes[activity.statusIndex];

			activity.loadOrderList();
		}
	}
	
}
