/*
 * Switches the top-level tab on the laundry bill query screen. It highlights the tapped tab,
 * resets the status sub-tab to the first one, and reloads orders with the new filters.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class GoodsTabClickListener
implements View.OnClickListener {
	
	final LaundryBillQueryActivity activity;
	
	GoodsTabClickListener(final LaundryBillQueryActivity activity) {
		
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// The view tag must be an Integer tab position, or the cast fails.
		int tab = (Integer) v.getTag();

		// Tapping the tab already shown returns early, so no reload is made.
		if (tab == activity.pageIndex)
			return;

		for (int i = 0;  i < activity.tabLayoutIds.length; i++) {

			if (i == tab) {

				activity.statusCountViews[i].setTextColor(activity.getResources().getColor(R.color.tab_selected_text));
				activity.pageIndex = i;
			}
			else {

				activity.statusCountViews[i].setTextColor(activity.getResources().getColor(R.color.tab_initial_text));
			}
		}

		// A new top tab always starts on sub-tab 0, so the previously chosen sub-tab is dimmed and
		// the first is highlighted.
		activity.tabViews[activity.subPageIndex].setTextColor(activity.getResources().getColor(R.color.tab_initial_text));;
		activity.tabViews[0].setTextColor(activity.getResources().getColor(R.color.tab_selected_text));
		activity.subPageIndex = 0;
		// QueryUserOrdersThread sends selectedTab as between and statusFilter as orderStatus, so
		// both are set before fetching.
		activity.selectedTab = activity.statusCodes[activity.pageIndex];
		activity.statusFilter = activity.statusKeys[activity.subPageIndex];
		activity.fetchOrders();
	}
}
