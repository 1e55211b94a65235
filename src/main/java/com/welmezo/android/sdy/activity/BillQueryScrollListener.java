/*
 * Dismisses the filter popup whenever the bill query list reports a scroll. Scroll state changes
 * are ignored.
 */
package com.welmezo.android.sdy.activity;

import android.widget.AbsListView;

class BillQueryScrollListener implements AbsListView.OnScrollListener {
	
	final AdminBillQueryActivity activity;
	
	BillQueryScrollListener(AdminBillQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This runs for each scroll callback, and only a non-null popup that is showing is
		// dismissed.
		if (activity.filterPopup!=null && activity.filterPopup.isShowing()) {
			activity.filterPopup.dismiss();
		}
	}

}
