/*
 * Opens a quantity dialog for the tapped item, built with 1, maxCount and the item's current
 * count.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.dialog.LoadingDialog;

class FixedQuantityEditClickListener implements View.OnClickListener
{
	final ShoppingProductActivity$ProductAdapter adapter;
	final int maxCount;
	
	FixedQuantityEditClickListener(ShoppingProductActivity$ProductAdapter a, int m)
	{
		adapter = a;
		maxCount = m;
	}

	@Override
	public void onClick(View arg0)
	{
		String tagTmp = arg0.getTag().toString();
		// searchText is the dismiss listener's only link to the item, so it must be set before the
		// dialog shows. A later tap on another item overwrites it.
		adapter.activity.searchText = tagTmp;
		int count = adapter.activity.selectedGoods.get(tagTmp).goods.goodsCnt;
		adapter.activity.loadingDialog = new LoadingDialog(
				adapter.activity, 1, maxCount, count);
		adapter.activity.loadingDialog.setOnDismissListener(new FixedQuantityDismissListener(this));
		adapter.activity.loadingDialog.show();

	}

	
}
