/*
 * Raises the tagged item's quantity by one. The new count is accepted only while it is within both
 * the item's goodsCount, parsed as an integer, and 999.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class IncreaseGoodsCountListener implements View.OnClickListener
{
	final ShoppingProductActivity$ProductAdapter adapter;
	
	IncreaseGoodsCountListener(ShoppingProductActivity$ProductAdapter a)
	{
		adapter = a;
	}

	@Override
	public void onClick(View v)
	{
		String tagTmp = v.getTag().toString();

		int count = adapter.activity.selectedGoods.get(tagTmp).goods.goodsCnt;
		count += 1;
		// goodsCount must hold a decimal integer, or parseInt throws NumberFormatException.
		if (count <= Integer
				.parseInt(adapter.activity.selectedGoods.get(tagTmp).goods.goodsCount)
				)
		{
			if (count <= 999)
			{

				adapter.activity.selectedGoods.get(tagTmp).goods.goodsCnt = count;
				adapter.activity.updateSummary();
				adapter.activity.productAdapter.notifyDataSetChanged();
			}
		}
	}
}
