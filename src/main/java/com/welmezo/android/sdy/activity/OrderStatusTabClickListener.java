/*
 * Switches the selected tab in the typeViews row and records it in selectedStatusIndex. The index
 * is mapped through statusValues into selectedIndex. It then resets the statusViews row to its
 * first tab and reloads page 1, so the two filters never combine with a stale second-row choice.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class OrderStatusTabClickListener implements View.OnClickListener {
	
	final AdminBillQueryActivity activity;
	
	OrderStatusTabClickListener(AdminBillQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the tab's index, and a repeat tap on the current tab is ignored.
		int index = (Integer)v.getTag();
		if (index!=activity.selectedStatusIndex) {
			for (int i = 0; i < activity.typeLayoutIds.length; i++) {
				if (i==index) {
					activity.typeViews[i].setTextColor(activity.getResources().getColor(R.color.main_green));
					activity.selectedStatusIndex = i;
				} else {
					activity.typeViews[i].setTextColor(activity.getResources().getColor(R.color.textGray));
				}
			}
			// The previously highlighted statusViews entry turns grey and entry 0 turns green,
			// with selectedTypeIndex set to 0 to match.
			activity.statusViews[activity.selectedTypeIndex].setTextColor(activity.getResources().getColor(R.color.textGray));
			activity.statusViews[0].setTextColor(activity.getResources().getColor(R.color.main_green));
			activity.selectedTypeIndex = 0;
			// The query thread sends selectedIndex as "between" only when it is above 0.
			// selectedCode comes from statusCodes[0].
			activity.selectedIndex = activity.statusValues[activity.selectedStatusIndex];
			activity.selectedCode = activity.statusCodes[activity.selectedTypeIndex];
			
			// Paging is reset so the new filter starts from an empty list at page 1.
			activity.pageNumber= 1;
			activity.loading = false;
			activity.orders.clear();
			activity.loadFirstPage();
		}
	}

}
