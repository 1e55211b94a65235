/*
 * When the quantity dialog closes, writes its chosen count to the item keyed by
 * activity.searchText, then refreshes the summary and list. FixedQuantityEditClickListener sets
 * searchText before it opens the dialog.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class FixedQuantityDismissListener implements DialogInterface.OnDismissListener
{
	final FixedQuantityEditClickListener holder;
	
	FixedQuantityDismissListener(FixedQuantityEditClickListener c)
	{
		holder = c;
	}

	@Override
	public void onDismiss(DialogInterface arg0)
	{
		int goodCount = holder.adapter.activity.loadingDialog.getCount();
		// -1 means no quantity was chosen
		if (goodCount != -1)
		{
			holder.adapter.activity.selectedGoods
			.get(holder.adapter.activity.searchText).goods.goodsCnt = goodCount;

			holder.adapter.activity.updateSummary();
			holder.adapter.activity.productAdapter
					.notifyDataSetChanged();
		}
		
	}
}
