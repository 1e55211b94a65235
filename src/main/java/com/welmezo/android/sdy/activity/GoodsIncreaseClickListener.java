/*
 * Adds one to the tapped row's quantity, in both the visible list and the cart map entry for its
 * goodsCode. It then recalculates the total and redraws the list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.Goods;

class GoodsIncreaseClickListener implements View.OnClickListener{
	
	final LaundryCartAdapter adapter;

	GoodsIncreaseClickListener(LaundryCartAdapter parent){
		super();
		adapter = parent;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		Goods goods = (Goods)adapter.activity.goodsList.get(position);
		goods.goodsCnt++;
		adapter.activity.cartMap.get(goods.goodsCode).goodsCnt++;
		adapter.activity.calculateTotal();
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
