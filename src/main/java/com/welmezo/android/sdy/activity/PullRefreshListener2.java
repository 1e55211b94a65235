/*
 * Pull-to-refresh for the goods list: pulling down stamps the update time on the label, evicts the
 * merchant's cached goods and starts an unfiltered query, while pulling up does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.welmezo.android.sdy.SdyApplication;

final class PullRefreshListener2 implements OnRefreshListener2<ListView> {
	final ShoppingProductSdymallActivity activity;
	PullRefreshListener2(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		// Eviction happens before the query, so the stale list is gone by the time the fresh
		// result arrives.
		SdyApplication.goodsCache.remove(activity.merchantInfo.merchant.merchantCode);
		// An empty name asks for the full list, which is the only kind GoodsQueryThread writes
		// back to the cache.
		activity.startGoodsQuery("");		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		
	}
	
}
