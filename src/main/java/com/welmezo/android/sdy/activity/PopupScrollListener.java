/*
 * Closes the distance popup whenever the list it listens to scrolls, if the popup exists and is
 * showing.
 */
package com.welmezo.android.sdy.activity;

import android.widget.AbsListView;

class PopupScrollListener implements AbsListView.OnScrollListener
{
	TakeawaySellerActivity activity;
	PopupScrollListener(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(activity.distancePopup != null && activity.distancePopup.isShowing())
		{
			activity.distancePopup.dismiss();
		}
	}

	/**
	 * Only onScroll matters here; scroll state changes are ignored.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
