/*
 * Opens the chosen top featured item: the tapped view's id is used directly as its index into
 * topGoodsList, and that item's merchant name and goods code are passed to the activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SpecialGoodsTypeAClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	SpecialGoodsTypeAClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		activity.pendingAddress = activity.topGoodsList.get(id).merchantName;
		activity.fetchCartFromServer(activity.topGoodsList.get(id).goodsCode);
	}

}
