/*
 * Switches the status sub-tab on the query screen. It highlights the tapped sub-tab, stores its
 * index, takes statusFilter from statusKeys and reloads orders.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class StatusTabClickListener2
implements View.OnClickListener {
	
	final LaundryBillQueryActivity activity;
	
	StatusTabClickListener2(final LaundryBillQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		int tab = (Integer) v.getTag();

		// Tapping the current sub-tab returns early, so no repeat request is sent.
		if (tab == activity.subPageIndex)
			return;

		// The loop runs over itemLayoutIds, so tabViews and statusKeys need at least that many
		// entries.
		for (int i = 0;  i < activity.itemLayoutIds.length; i++) {

			if (i == tab) {

				activity.tabViews[i].setTextColor(activity.getResources().getColor(R.color.tab_selected_text));
				activity.subPageIndex = i;
			}
			else {

				activity.tabViews[i].setTextColor(activity.getResources().getColor(R.color.tab_initial_text));
			}
		}

		activity.statusFilter = activity.statusKeys[activity.subPageIndex];
		activity.fetchOrders();
	}
}
