/*
 * Search button handler that hides the keyboard and starts a goods query with the text typed in
 * searchInput.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener {
	final ShoppingProductSdymallActivity activity;
	SearchClickListener2(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String goodsName = activity.searchInput.getEditableText().toString();
		
		activity.hideKeyboard();
		activity.startGoodsQuery(goodsName);
	}
	
}
