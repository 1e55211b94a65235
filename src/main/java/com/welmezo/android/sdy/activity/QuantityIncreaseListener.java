/*
 * Raises the quantity by one only while the result stays within stock and 999. With stock 5, a box
 * of "5" stays 5. An empty box counts as 0, so it becomes 1 when stock allows.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class QuantityIncreaseListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	
	QuantityIncreaseListener(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.countEdit.getEditableText().toString().trim();
		int quantity = (text.length() == 0 ? 0 : Integer.parseInt(text)) + 1;
		if (quantity <= activity.stock && quantity <= 999) {
			activity.countEdit.setText(String.valueOf(quantity));
			activity.goodsInfo.goods.goodsCnt = quantity;
		}
		activity.refreshPriceAndButtons();
	}
}
