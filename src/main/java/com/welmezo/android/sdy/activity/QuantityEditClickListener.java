/*
 * Opens a quantity dialog for the tapped item, bounded by the item's goodsCount. The dismiss
 * listener applies the result later.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.dialog.LoadingDialog;

class QuantityEditClickListener implements View.OnClickListener
{
	final ShoppingProductActivity$ProductAdapter adapter;
	
	QuantityEditClickListener(ShoppingProductActivity$ProductAdapter a)
	{
		adapter = a;
	}

	@Override
	public void onClick(View v)
	{
		String tagTmp = v.getTag().toString();
		// The dismiss listener finds the item only through searchText, so this must be set before
		// show. goodsCount must parse as an integer.
		adapter.activity.searchText = tagTmp;
		int count = adapter.activity.selectedGoods.get(tagTmp).goods.goodsCnt;
		adapter.activity.loadingDialog = new LoadingDialog(
				adapter.activity, 1, Integer
						.parseInt(adapter.activity.selectedGoods
								.get(tagTmp).goods.goodsCount),
				count);
		adapter.activity.loadingDialog.setOnDismissListener(new QuantityDialogDismissListener(this));
		adapter.activity.loadingDialog.show();
	}
}
