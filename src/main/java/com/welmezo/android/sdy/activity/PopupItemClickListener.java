/*
 * Applies a choice from the category popup to the seller list, then closes the popup.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener
{

	TakeawaySellerActivity activity;
	PopupItemClickListener(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedCategory = position;
		activity.tabIndex = 3;
		
		// Row 0 restarts the unfiltered list at page 1 with a fresh load; other rows are served by
		// loadCachedMerchants.
		if(position == 0)
		{
			activity.pageSize = 1;
			activity.noMoreData = false;
			activity.allMerchants.clear();
			TakeawaySellerActivity.loadMerchantsInBackground(activity, 0, "");
		}
		else
		{
			activity.loadCachedMerchants();
		}
		activity.categoryPopup.dismiss();
	}

}
