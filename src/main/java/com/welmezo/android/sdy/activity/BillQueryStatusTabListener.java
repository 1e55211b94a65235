/*
 * Switches the bill query status tab. A new tab recolours the status labels and resets the type
 * tab to the first one. It then derives the query fields from the indexes and reloads the orders.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class BillQueryStatusTabListener implements View.OnClickListener {

	final BillQueryActivity activity;

	BillQueryStatusTabListener(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void onClick(View v) {
		// Each status view's tag must hold an Integer index, and a click on the current tab
		// returns early.
		int index = (Integer) v.getTag();
		if (index == activity.statusIndex) {
			return;
		}
		for (int i = 0; i < activity.statusLayoutIds.length; i++) {
			if (i == index) {
				activity.statusViews[i].setTextColor(activity.getResources().getColor(R.color.white));
				activity.statusIndex = i;
			} else {
				activity.statusViews[i].setTextColor(activity.getResources().getColor(R.color.dbackground));
			}
		}
		// The previous type tab is greyed and type 0 highlighted, so every status change restarts
		// on the first type.
		activity.typeViews[activity.typeIndex].setTextColor(activity.getResources().getColor(R.color.dbackground));
		activity.typeViews[0].setTextColor(activity.getResources().getColor(R.color.white));
		activity.typeIndex = 0;
		//根据状态查询
		activity.tabIndex = activity.typeIndexes[activity.statusIndex];
		// typeIndex is already 0 here, so statusCode is always statusCodes[0], while tabIndex
		// comes from typeIndexes by status.
		activity.statusCode = activity.statusCodes[activity.typeIndex];
		activity.loadOrders(activity.statusIndex,activity.typeIndex);
	}
}
