/*
 * Positive button of the nearby-merchants prompt: it switches to the all-category view, clears the
 * search and paging, sets resetPending, shows the located address, empties the page cache and
 * refetches from page one.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.SdyApplication;

class NearbyConfirmListener implements DialogInterface.OnClickListener {

	final ShoppingSellerHandler handler;
	
	NearbyConfirmListener(ShoppingSellerHandler h) {
		handler = h;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.sortMode = 3;
		handler.activity.selectedCategory = 0;
		handler.activity.searchEdit.setText("");
		handler.activity.resetPending = true;
		// lastLocation is set by message 2001 just before this dialog is built.
		handler.activity.addressText.setText(handler.activity.lastLocation.getAddrStr());
		handler.activity.pageIndex = 1;
		handler.activity.listExhausted = false;
		handler.activity.allMerchants.clear();
		SdyApplication.cache.clear();
		handler.activity.fetchMerchants(0, "");
	}
}
