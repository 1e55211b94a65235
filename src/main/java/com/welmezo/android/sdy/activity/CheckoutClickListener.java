/*
 * Checks out the cart: it calls saveCart, stores carts as JSON under "shopping_cart", and then
 * opens login or order confirmation.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;

class CheckoutClickListener implements View.OnClickListener {
	
	final ShoppingCartActivity activity;
	
	CheckoutClickListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// saveCart is called before carts is serialised and written to preferences.
		activity.saveCart();
		
		Gson gson = new Gson();
		String cartJson = gson.toJson(activity.carts);
		Data cartData = new Data("shopping_cart", cartJson);
		PreferenceUtil.saveData(activity, cartData);
		
		// The user id is reloaded just before the check. A null or empty id opens
		// FastLoginActivity with from set to ShoppingCart.
		activity.loadUserId();
		if (StringUtils.isEmpty(activity.userId)) {
			Intent intent = new Intent(activity, FastLoginActivity.class);
			intent.putExtra("from", "ShoppingCart");
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, ShoppingConfirmActivity.class);
			activity.startActivity(intent);
			
		}
	}
}
