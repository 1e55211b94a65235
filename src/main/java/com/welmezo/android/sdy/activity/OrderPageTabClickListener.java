/*
 * Switches the selected tab in the statusViews row. It recolours the row, records the index in
 * selectedTypeIndex, and reloads page 1 with the matching status code.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class OrderPageTabClickListener implements View.OnClickListener {
	
	final AdminBillQueryActivity activity;
	
	OrderPageTabClickListener(AdminBillQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each tab view carries its index as an Integer tag, which picks both the highlighted view
		// and the code.
		int index = (Integer)v.getTag();
		// Tapping the tab that is already selected does nothing, so no reload happens.
		if (index!=(activity.selectedTypeIndex)) {
			for (int i = 0; i < activity.statusLayoutIds.length; i++) {
				if (i==index) {
					activity.statusViews[i].setTextColor(activity.getResources().getColor(R.color.main_green));
					activity.selectedTypeIndex = i;
				} else {
					activity.statusViews[i].setTextColor(activity.getResources().getColor(R.color.textGray));
				}
			}
			// Choosing tab 2 sets selectedCode to statusCodes[2] and clears orders before
			// loadFirstPage.
			activity.selectedCode = activity.statusCodes[activity.selectedTypeIndex];
			activity.pageNumber= 1;
			activity.loading = false;
			activity.orders.clear();
			activity.loadFirstPage();
		}
	}

}
