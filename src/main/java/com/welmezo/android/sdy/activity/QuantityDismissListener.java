/*
 * When the quantity dialog closes, copies its count into the box and the goods and refreshes price
 * and buttons. A count of -1 leaves everything unchanged.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class QuantityDismissListener implements DialogInterface.OnDismissListener {

	final QuantityDialogClickListener clickListener;
	
	QuantityDismissListener(QuantityDialogClickListener outerThis) {
		super();
		this.clickListener = outerThis;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		int quantity = clickListener.activity.loadingDialog.getCount();
		if (quantity == -1) {
			return;
		}
		clickListener.activity.countEdit.setText(String.valueOf(quantity));
		clickListener.activity.goodsInfo.goods.goodsCnt = quantity;
		clickListener.activity.refreshPriceAndButtons();
	}
	
}
