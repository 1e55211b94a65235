/*
 * Runs a merchant name search from the search box. A non-empty entry, including one made only of
 * spaces, hides the keyboard, resets the sort mode and paging, clears the list and fetches by
 * name; an empty box is ignored.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import org.apache.commons.lang3.StringUtils;

class SearchClickListener3 implements View.OnClickListener {

	final ShoppingSellerActivity activity;
	
	SearchClickListener3(ShoppingSellerActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		String merchantName = activity.searchEdit.getEditableText().toString();
		if (!StringUtils.isEmpty(merchantName)) {
			activity.hideKeyboard();
			activity.sortMode = 0;
			activity.pageIndex = 1;
			activity.listExhausted = false;
			activity.allMerchants.clear();
			activity.fetchMerchants(0, merchantName);
		}
	}
}
