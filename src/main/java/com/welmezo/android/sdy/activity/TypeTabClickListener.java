/*
 * Switches the type tab, stored in pageNo, and resets the status tab to its first entry before
 * reloading. The tapped label turns red and the others grey. currentTab then comes from
 * tabStatusIndexes and currentStatus from statusCodes[0].
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class TypeTabClickListener implements View.OnClickListener {
	
	final ShoppingBillQueryActivity activity;
	
	TypeTabClickListener(ShoppingBillQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		if (tag != activity.pageNo) {
			for (int i = 0; i < activity.tabLayoutIds.length; i++) {
				if (i == tag) {
					activity.tabCountViews[i].setTextColor(activity.getResources()
							.getColor(R.color.red));
					activity.pageNo = i;
				} else {
					activity.tabCountViews[i].setTextColor(activity.getResources()
							.getColor(R.color.title_font_color));
				}
			}
			// The old status label is greyed before label 0 is marked red, so the previous status
			// highlight does not remain.
			activity.merchantCountViews[activity.totalPages].setTextColor(activity.getResources()
					.getColor(R.color.title_font_color));
			activity.merchantCountViews[0].setTextColor(activity.getResources().getColor(R.color.red));
			activity.totalPages = 0;
			activity.currentTab = activity.tabStatusIndexes[activity.pageNo];
			activity.currentStatus = activity.statusCodes[activity.totalPages];
			activity.loadBills();
		}
	}
}
