/*
 * Drives paging for the pull-to-refresh order list. Pulling down stamps the refresh label, resets
 * the page, the loading flag, orders and both tab indexes, then reloads page 1. Pulling up loads
 * the next page unless loading says every page is already in.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BillQueryRefreshListener implements
	PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final AdminBillQueryActivity activity;
	
	BillQueryRefreshListener(AdminBillQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity
				.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				label);
		// These resets come before loadFirstPage so the worker appends page 1 to an empty list.
		activity.pageNumber = 1;
		activity.loading = false;
		activity.orders.clear();
		activity.selectedStatusIndex = 0;
		activity.selectedTypeIndex = 0;
		activity.loadFirstPage();
	}
	
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// The query thread sets loading to true once a page is short or empty, so here it means no
		// further pages.
		if (activity.loading) {
			activity.handler.sendEmptyMessage(3000);
		} else {
			String label = DateUtils.formatDateTime(activity
					.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					label);
			// pageNumber is advanced before the load; from 2, the request asks for pageNo 3.
			activity.pageNumber++;
			activity.loadFirstPage();
		}
	}

}
