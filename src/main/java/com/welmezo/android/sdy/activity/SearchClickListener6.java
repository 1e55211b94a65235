/*
 * Starts a merchant name search from the search box, resetting paging and the loaded list first.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SearchClickListener6 implements View.OnClickListener
{
	TakeawaySellerActivity activity;
	
	SearchClickListener6(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onClick(View v) {
		String merchantName = activity.searchInput.getEditableText().toString();
		// An empty box does nothing; a box holding only spaces is not empty and still searches.
		if(!org.apache.commons.lang3.StringUtils.isEmpty(merchantName))
		{
			activity.hideKeyboard();//关闭键盘
			
			activity.tabIndex = 0;//切换数据规则
			
			activity.pageSize = 1;
			activity.noMoreData = false;
			activity.allMerchants.clear();
			
			TakeawaySellerActivity.loadMerchantsInBackground(activity, 0, merchantName);
		}
	}
}
