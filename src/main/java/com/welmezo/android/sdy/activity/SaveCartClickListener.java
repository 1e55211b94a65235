/*
 * Saves the cart and leaves. After saveCart, carts is written as JSON under "shopping_cart" in
 * preferences and the activity finishes; these are the same save steps as checkout, but without
 * navigation.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class SaveCartClickListener implements View.OnClickListener {
	
	final ShoppingCartActivity activity;
	
	SaveCartClickListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.saveCart();
		
		Gson gson = new Gson();
		String cartJson = gson.toJson(activity.carts);
		Data cartData = new Data("shopping_cart", cartJson);
		PreferenceUtil.saveData(activity, cartData);
		activity.finish();
	}
}
