/*
 * Opens a count entry dialog for one cart item, bounded by the item's goodsCount, and leaves
 * CountDialogDismissListener2 to apply the number entered.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;

final class EditCountClickListener implements View.OnClickListener {
	final ShoppingProductSdymallActivity$ProductAdapter adapter;
	EditCountClickListener(final ShoppingProductSdymallActivity$ProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		String cartGoodsCode = v.getTag().toString();
		
		// pendingText carries the cart key to the dismiss listener, which reads it after the
		// dialog closes; opening another dialog overwrites it.
		adapter.activity.pendingText = cartGoodsCode;
		
		int currCount = ((GoodsInfo)adapter.activity.cartGoods.get(cartGoodsCode)).goods.goodsCnt;
		
		// The dialog is kept on the activity so the dismiss listener can call getCount on it;
		// goodsCount must parse as an integer.
		adapter.activity.loadingDialog = new LoadingDialog(adapter.activity, 1,
				Integer.parseInt(adapter.activity.cartGoods.get(cartGoodsCode).goods.goodsCount), currCount);
		
		adapter.activity.loadingDialog.setOnDismissListener(new CountDialogDismissListener2(this));
		adapter.activity.loadingDialog.show();
	}
	
}
