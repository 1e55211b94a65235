/*
 * Switches the bill query type tab. It recolours the type labels, marks the new index and reloads
 * orders for the current status and new type.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class BillQueryTypeTabListener implements View.OnClickListener {

	final BillQueryActivity activity;

	BillQueryTypeTabListener(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void onClick(View v) {
		// The view tag must be an Integer type index, and reclicking the active tab does nothing.
		int index = (Integer) v.getTag();
		if (index == activity.typeIndex) {
			return;
		}
		for (int i = 0; i < activity.typeLayoutIds.length; i++) {
			if (i == index) {
				activity.typeViews[i].setTextColor(activity.getResources().getColor(R.color.white));
				activity.typeIndex = i;
			} else {
				activity.typeViews[i].setTextColor(activity.getResources().getColor(R.color.dbackground));
			}
		}
		//根据状态类型查询
		activity.statusCode = activity.statusCodes[activity.typeIndex];
		// Only statusCode follows the new type; statusIndex and tabIndex keep their values for
		// this reload.
		activity.loadOrders(activity.statusIndex,activity.typeIndex);
	}
}
