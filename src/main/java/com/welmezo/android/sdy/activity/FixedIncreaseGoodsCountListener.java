/*
 * Raises the tagged item's quantity by one, bounded by whichever is smaller: the maxCount given at
 * construction or 999.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FixedIncreaseGoodsCountListener implements View.OnClickListener
{
	final ShoppingProductActivity$ProductAdapter adapter;
	final int maxCount;
	
	FixedIncreaseGoodsCountListener(ShoppingProductActivity$ProductAdapter a, int i)
	{
		adapter = a;
		maxCount = i;
	}

	@Override
	public void onClick(View arg0)
	{
		String str = arg0.getTag().toString();

		int count = adapter.activity.selectedGoods.get(str).goods.goodsCnt;
		count += 1;
		// With maxCount 5 and a current count of 5, the new value 6 fails, so nothing changes or
		// refreshes.
		if (count <= maxCount
				)
		{
			if (count <= 999)
			{

				adapter.activity.selectedGoods.get(str).goods.goodsCnt = count;
				adapter.activity.updateSummary();
				adapter.activity.productAdapter.notifyDataSetChanged();

			}
		}
	}

}
