/*
 * Lowers the quantity by one but never below 1: "3" becomes 2, while "1" or an empty box stays as
 * it is. Price and buttons refresh either way.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class QuantityDecreaseListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	
	QuantityDecreaseListener(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.countEdit.getEditableText().toString().trim();
		int quantity = (text.length() == 0 ? 0 : Integer.parseInt(text)) - 1;
		if (quantity >= 1) {
			activity.countEdit.setText(String.valueOf(quantity));
			activity.goodsInfo.goods.goodsCnt = quantity;
		}
		activity.refreshPriceAndButtons();
	}
	
}
