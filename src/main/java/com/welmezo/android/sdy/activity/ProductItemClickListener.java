/*
 * Goods list tap handler that saves the cart and opens ProductDetailActivity with the tapped item
 * and the merchant, both sent as JSON.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.GoodsInfo;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ShoppingProductSdymallActivity activity;
	ProductItemClickListener(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.saveCart();
		
		// the list view's header takes position 0
		GoodsInfo tmpGoods = activity.visibleGoods.get(position-1);
		// The key is goodsCode&goodsPropId; for example, code A1 with prop 2 gives A1&2, the same
		// form the handler uses for cart entries.
		String key = tmpGoods.goods.goodsCode+"&"+tmpGoods.goods.goodsPropId;
		
		GoodsInfo selectedGoods = new GoodsInfo();
		// An item already in the cart is sent from its cart entry rather than from the list entry.
		if(activity.cartGoods.containsKey(key)) {
			selectedGoods = activity.cartGoods.get(key);
		} else {
			selectedGoods = tmpGoods;
		}
		
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("goods", new Gson().toJson(selectedGoods));
		// type 1 is sent here without the which extra that the handler's 1001 path adds.
		intent.putExtra("type", 1);
		intent.putExtra("merchant", new Gson().toJson(activity.merchantInfo));
		activity.startActivity(intent);
	}
	
}
