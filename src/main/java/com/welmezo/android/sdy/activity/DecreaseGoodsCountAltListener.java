/*
 * Lowers the quantity of the goods whose key is the clicked view's tag by one. At zero it drops
 * the item from the selection and from the current merchant's cart, and drops that cart once it is
 * empty. It then refreshes the summary and the list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class DecreaseGoodsCountAltListener implements View.OnClickListener
{
	final ShoppingProductActivity$ProductAdapter adapter;
	
	DecreaseGoodsCountAltListener(ShoppingProductActivity$ProductAdapter a)
	{
		adapter = a;
	}

	@Override
	public void onClick(View v)
	{
		String tagTmp = v.getTag().toString();

		int count = adapter.activity.selectedGoods.get(tagTmp).goods.goodsCnt;
		count -= 1;
		if (count > 0)
		{
			adapter.activity.selectedGoods.get(tagTmp).goods.goodsCnt = count;
		}
		else
		{
			// A count of 1 lands here. Reaching zero needs a cart for the current merchant in
			// carts.
			adapter.activity.selectedGoods.remove(tagTmp);
			adapter.activity.carts.get(
					adapter.activity.merchantInfo.merchant.merchantCode).goodsMap
					.remove(tagTmp);
			if (adapter.activity.carts.get(
					adapter.activity.merchantInfo.merchant.merchantCode).goodsMap.size() == 0)
			{
				adapter.activity.carts
						.remove(adapter.activity.merchantInfo.merchant.merchantCode);
			}
		}
		adapter.activity.updateSummary();
		adapter.activity.productAdapter.notifyDataSetChanged();

	}
}
