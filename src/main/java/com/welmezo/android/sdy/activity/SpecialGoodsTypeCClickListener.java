/*
 * Opens the chosen middle featured item, storing its merchant name in pendingAddress and passing
 * its goods code to fetchCartFromServer.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SpecialGoodsTypeCClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	SpecialGoodsTypeCClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		// view ids of these items are offset by 100
		final int index = v.getId() - 100;
		// A view with id 105 reads midGoodsList index 5, both here and on the next line.
		activity.pendingAddress = activity.midGoodsList.get(index).merchantName;
		activity.fetchCartFromServer(activity.midGoodsList.get(index).goodsCode);
	}
}
