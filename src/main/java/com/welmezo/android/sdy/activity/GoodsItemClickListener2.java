/*
 * Opens ProductDetailActivity for a tapped goods row after saving the cart. If the item is already
 * in cartGoodsMap, its cart entry is sent; otherwise the plain list entry is sent. Goods and
 * merchant both travel as Gson JSON strings, with type set to 2.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.GoodsInfo;

class GoodsItemClickListener2 implements OnItemClickListener {
	final TakeawayProductActivity activity;
	
	GoodsItemClickListener2(TakeawayProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		activity.saveCart();
		
		// Positions are shifted by one, so list position 1 maps to filteredGoods index 0.
		GoodsInfo goods = activity.filteredGoods.get(position - 1);
		
		// The cart key joins goodsCode and goodsPropId with an ampersand, the same format
		// ProductHandler uses when it adds goods.
		String goodsKey = goods.goods.goodsCode + "&" + goods.goods.goodsPropId;
		
		GoodsInfo selectedGoods = new GoodsInfo();
		
		if (activity.cartGoodsMap.containsKey(goodsKey)) {
			selectedGoods = activity.cartGoodsMap.get(goodsKey);
		} else {
			selectedGoods = goods;
		}
		
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("goods", new Gson().toJson(selectedGoods));
		intent.putExtra("type", 2);
		intent.putExtra("merchant", new Gson().toJson(activity.merchantInfo));
		activity.startActivity(intent);
	}
}
