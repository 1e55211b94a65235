/*
 * Handles taps on the seller list's sort tabs, whose Integer view tags give the tab index.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.google.gson.Gson;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

class TakeawaySellerCategoryClickListener implements View.OnClickListener
{
	TakeawaySellerActivity activity;
	TakeawaySellerCategoryClickListener(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onClick(View v) {
		
		int index = (Integer)v.getTag();
		// Tab 3 only drops down the category popup, and tapping the tab that is already active
		// does nothing.
		if(index == 3)
		{
			activity.categoryPopup.showAsDropDown(v, 0, 0);
		}
		else if(index != activity.tabIndex)
		{
			// Switching tabs clears the category choice, the search text and paging, then empties
			// allMerchants.
			activity.selectedCategory = 0;
			activity.tabIndex = index;
			
			activity.searchInput.setText("");
			
			activity.pageSize = 1;
			activity.noMoreData = false;
			
			activity.allMerchants.clear();
			
			// Example: tab 2 reads merchant_2_1. On a hit the list fills from cache and 10076 is
			// posted; on a miss tab 2 loads in the background.
			String jsonString = SdyApplication.cache.get("merchant_" + activity.tabIndex + "_1");//pageNo为1
			if(org.apache.commons.lang3.StringUtils.isEmpty(jsonString)) 
			{
				TakeawaySellerActivity.loadMerchantsInBackground(activity, index, "");
			}
			else
			{
				Gson gson = new Gson();
				Type type = new CategoryMerchantListTypeToken().getType();
				ArrayList<MerchantInfo> list = gson.fromJson(jsonString, type);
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
