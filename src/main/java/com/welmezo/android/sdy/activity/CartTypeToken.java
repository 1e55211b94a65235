/*
 * Gives Gson the full generic type HashMap<String, Cart>, so cart JSON can be deserialised into a
 * typed map.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {
	
	final ShoppingCartActivity activity;
	
	CartTypeToken(ShoppingCartActivity activity) {
		this.activity = activity;
	}
}
