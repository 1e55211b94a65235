/*
 * Drives pull-to-refresh on the merchant list. Pulling down stamps the current time, resets paging
 * and clears the list. In the all-category view it also empties the app-wide page cache and
 * refetches page one with sortMode 3; otherwise it asks the activity to reload from the server.
 * Pulling up loads the next page from the cache or the server, unless the list is exhausted or a
 * category other than 0 is selected, in which case message 3000 just ends the refresh.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class MerchantRefreshListener implements OnRefreshListener2<ListView> {

	final ShoppingSellerActivity activity;

	MerchantRefreshListener(ShoppingSellerActivity a) {
		activity = a;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		activity.pageIndex = 1;
		activity.listExhausted = false;
		activity.allMerchants.clear();
		if (activity.selectedCategory == 0) {
			// Dropping cached pages makes every page after this refresh come fresh from the
			// server.
			SdyApplication.cache.clear();
			activity.sortMode = 3;
			activity.fetchMerchants(0, "");
		} else
			activity.requestMerchantsFromServer();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.listExhausted || activity.selectedCategory != 0) {
			activity.handler.sendEmptyMessage(3000);
		} else {
			String label = DateUtils.formatDateTime(activity.getApplicationContext(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			// pageIndex advances before the lookup, e.g. from 1 to 2, which gives key merchant_3_2
			// when sortMode is 3.
			++activity.pageIndex;
			String key = "merchant_" + activity.sortMode + "_" + activity.pageIndex;
			String json = SdyApplication.cache.get(key);
			if (StringUtils.isEmpty(json))
				activity.fetchMerchants(activity.sortMode, "");
			else {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				Type type = new MerchantPageTypeToken(this).getType();
				ArrayList<MerchantInfo> partList = (ArrayList<MerchantInfo>) gson.fromJson(json, type);
				if (partList.size() < activity.minListSize)
					activity.listExhausted = true;
				activity.allMerchants.addAll(partList);
				activity.handler.sendEmptyMessage(10076);
			}
		}
	}
}
