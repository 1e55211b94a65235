/*
 * Opens the chosen bottom featured item, storing its merchant name in pendingAddress and passing
 * its goods code to fetchCartFromServer.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SpecialGoodsTypeBClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	SpecialGoodsTypeBClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		// view ids of these items are offset by 200
		final int index = v.getId() - 200;
		// A view with id 203 reads bottomGoodsList index 3, both here and on the next line.
		activity.pendingAddress = activity.bottomGoodsList.get(index).merchantName;
		activity.fetchCartFromServer(activity.bottomGoodsList.get(index).goodsCode);
	}

}
