/*
 * Handles pull-down refresh of the product list. It stamps the refresh label with the current date
 * and time, drops this merchant's entry from the shared goods cache, and reloads goods with an
 * empty keyword. Pulling up does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.welmezo.android.sdy.SdyApplication;

class ProductRefreshListener implements OnRefreshListener2<ListView> {
	final TakeawayProductActivity activity;
	
	ProductRefreshListener(TakeawayProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// 更新下拉刷新标签
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		//清除缓存
		SdyApplication.goodsCache.remove(activity.merchantInfo.merchant.merchantCode);
		
		// An empty keyword asks for the full list; QueryGoodsThread2 caches results only when the
		// keyword is empty.
		activity.loadGoods("");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
