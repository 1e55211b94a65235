/*
 * Adds one goods entry from the category list to LaundryHomeActivity's cart map, keyed by
 * goodsCode, then updates the cart count badge.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Goods;

import org.json.JSONException;
import org.json.JSONObject;

// 加入洗衣篮
class LaundryGoodsClickListener implements View.OnClickListener {
	final CategoryListAdapter adapter;
	final JSONObject goods;

	LaundryGoodsClickListener(CategoryListAdapter adapter, JSONObject goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		LaundryHomeActivity activity = adapter.activity;
		try {
			String goodsCode = goods.getString("goodsCode");
			// An item already in the cart is ignored. Tapping the same goods twice on an empty
			// cart leaves cartSize at 1.
			if (!activity.cart.containsKey(goodsCode)) {
				activity.cart.put(goodsCode, new Gson().fromJson(goods.toString(), Goods.class));
				activity.cartSize = activity.cart.size();
				activity.cartCountView.setText(String.valueOf(activity.cartSize));
				activity.cartBadge.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
