/*
 * Switches the status tab. It turns the tapped label red and the others grey, stores the index in
 * totalPages, sets currentStatus from statusCodes and reloads the bills.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class StatusTabClickListener implements View.OnClickListener {
	
	final ShoppingBillQueryActivity activity;
	
	StatusTabClickListener(ShoppingBillQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		// Tapping the tab that is already selected does nothing, which avoids a duplicate reload.
		if (tag != activity.totalPages) {
			for (int i = 0; i < activity.merchantLayoutIds.length; i++) {
				if (i == tag) {
					activity.merchantCountViews[i]
							.setTextColor(activity.getResources().getColor(R.color.red));
					activity.totalPages = i;
				} else {
					activity.merchantCountViews[i].setTextColor(activity.getResources()
							.getColor(R.color.title_font_color));
				}
			}
			activity.currentStatus = activity.statusCodes[activity.totalPages];
			activity.loadBills();
		}
	}
}
