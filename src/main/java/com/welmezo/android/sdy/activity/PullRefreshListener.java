/*
 * Handles the product list's pull gestures. Pulling up does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welmezo.android.sdy.SdyApplication;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	final ShoppingProductActivity activity;
	
	PullRefreshListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The label shows the current date and time in abbreviated form.
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);
		// Drops this merchant's cached goods list, which QueryGoodsThread stores for unfiltered
		// queries, before reloading with an empty query.
		SdyApplication.goodsCache
				.remove(activity.merchantInfo.merchant.merchantCode);
		activity.loadGoods("");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		//do nothing
	}

}
