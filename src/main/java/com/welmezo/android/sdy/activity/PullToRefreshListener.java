/*
 * Drives the seller list's pull gestures. Pull-down stamps the refresh time, restarts paging at
 * page 1 with an empty allMerchants, then either reloads everything or refetches the chosen
 * category. Pull-up advances pageSize and fills the next page from SdyApplication.cache when that
 * page is there, otherwise it loads the page in the background. Cached results reach the screen
 * through handler message 10076.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	TakeawaySellerActivity activity;
	PullToRefreshListener(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		//重置页码
		activity.pageSize = 1;
		activity.noMoreData = false;
		activity.allMerchants.clear();

		//查询数据
		if(activity.selectedCategory == 0)//全部分类
		{
			// Clearing the whole cache drops every cached page, so later pull-ups and tab switches
			// fetch fresh data.
			SdyApplication.cache.clear();//删除外卖相关所有缓存

			activity.tabIndex = 3;//刷新也查询最新的
			TakeawaySellerActivity.loadMerchantsInBackground(activity, 0, "");			
		}
		else
		{
			activity.fetchMerchants();//根据最新查询商户
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Category views and exhausted lists load nothing more and only post 3000 to the handler.
		if(activity.noMoreData || activity.selectedCategory != 0)
		{
			activity.handler.sendEmptyMessage(3000);
		}
		else
		{
			String label = DateUtils.formatDateTime(activity.getApplicationContext(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			
			activity.pageSize++;//分页+1
			
			// Example: tabIndex 1 moving to page 2 reads merchant_1_2, the key
			// MerchantListQueryThread writes for sortMode 1, page 2.
			String jsonString = SdyApplication.cache.get("merchant_" + activity.tabIndex + "_" + activity.pageSize);
			if(org.apache.commons.lang3.StringUtils.isEmpty(jsonString))
			{
				TakeawaySellerActivity.loadMerchantsInBackground(activity, activity.tabIndex, "");//行业缓存不存在，重新查询
			}
			else
			{
				//行业缓存存在
				Gson gson = new Gson();
				Type type = new PullRefreshTypeToken().getType();
				ArrayList<MerchantInfo> list = gson.fromJson(jsonString, type);
				// A cached page shorter than pageLimit is the last one, the same rule applied
				// after a network load.
				if(list.size() < activity.pageLimit) 
				{
					activity.noMoreData = true;
				}
				activity.allMerchants.addAll(list);
				activity.handler.sendEmptyMessage(10076);
			}
		}
	}

}
