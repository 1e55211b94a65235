/*
 * Handles a pick in the category popup, recording the position and sortMode 3 before loading
 * merchants and closing the popup.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener3 implements AdapterView.OnItemClickListener {

	final ShoppingSellerActivity activity;

	CategoryItemClickListener3(ShoppingSellerActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View v, int position, long id) {
		activity.selectedCategory = position;
		activity.sortMode = 3;
		// Position 0 resets paging and refetches all merchants from page one; any other category
		// is served from the activity's cached merchants.
		if (position == 0) {
			// 全部商家
			activity.pageIndex = 1;
			activity.listExhausted = false;
			activity.allMerchants.clear();
			activity.fetchMerchants(0, "");
		} else
			activity.loadCachedMerchants();
		activity.categoryPopup.dismiss();
	}
}
