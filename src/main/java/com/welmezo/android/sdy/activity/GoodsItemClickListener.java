/*
 * Opens the product detail screen for a tapped goods row. It passes the goods and the merchant as
 * Gson JSON, along with type 1.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmezo.android.sdy.common.GoodsInfo;

class GoodsItemClickListener implements AdapterView.OnItemClickListener
{
	final ShoppingProductActivity activity;
	
	GoodsItemClickListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		activity.saveCart();
		// The list position is one ahead of filteredGoods, so position 1 maps to index 0.
		GoodsInfo tmpInfo = activity.filteredGoods.get(position - 1);
		String searchKey = tmpInfo.goods.goodsCode + "&"
				+ tmpInfo.goods.goodsPropId;
		GoodsInfo realInfo = new GoodsInfo();
		// If the item is already selected, the selected copy, which holds the chosen quantity, is
		// sent instead of the plain list entry.
		if (activity.selectedGoods.containsKey(searchKey))
		{
			realInfo = activity.selectedGoods.get(searchKey);
		}
		else
		{
			realInfo = tmpInfo;
		}
		Intent intent = new Intent(activity,
				com.welmezo.android.sdy.activity.ProductDetailActivity.class);
		String json = new com.google.gson.Gson().toJson(realInfo);
		intent.putExtra("goods", json);
		intent.putExtra("type", 1);
		intent.putExtra("merchant",
				new com.google.gson.Gson().toJson(activity.merchantInfo));
		activity.startActivity(intent);

	}
}
