/*
 * Opens a count entry dialog for one cart item like EditCountClickListener, except the bound is
 * the maxCount given at construction rather than the item's goodsCount.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;

final class EditCountWithMaxListener implements View.OnClickListener {
	final ShoppingProductSdymallActivity$ProductAdapter adapter;
	final int maxCount;
	EditCountWithMaxListener(final ShoppingProductSdymallActivity$ProductAdapter adapter, final int maxCount) {
		this.adapter = adapter;
		this.maxCount = maxCount;
	}
	
	@Override
	public void onClick(View v) {
		String cartGoodsCode = v.getTag().toString();
		
		// The dismiss listener finds the entry to update through this key, so it must be set
		// before the dialog is shown.
		adapter.activity.pendingText = cartGoodsCode;
		
		int currCount = ((GoodsInfo)adapter.activity.cartGoods.get(cartGoodsCode)).goods.goodsCnt;
		
		adapter.activity.loadingDialog = new LoadingDialog(adapter.activity, 1,
				maxCount, currCount);
		// The dialog is kept on the activity so EditCountWithMaxDismissListener can read its
		// count.
		adapter.activity.loadingDialog.setOnDismissListener(new EditCountWithMaxDismissListener(this));
		adapter.activity.loadingDialog.show();
	}
	
}
