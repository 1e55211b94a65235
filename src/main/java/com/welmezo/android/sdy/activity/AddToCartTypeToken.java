/*
 * Captures the generic type HashMap<String, Cart> so Gson can rebuild the saved cart map; it holds
 * the add-to-cart listener that creates it.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class AddToCartTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {
	final AddToCartClickListener listener;
	
	AddToCartTypeToken(AddToCartClickListener listener) {
		super();
		this.listener = listener;
	}
}
