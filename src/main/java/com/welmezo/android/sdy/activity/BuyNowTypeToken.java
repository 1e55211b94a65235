/*
 * Captures HashMap<String, Cart> so Gson can rebuild the saved cart map for the buy-now listener
 * it holds.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class BuyNowTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {
	final BuyNowClickListener listener;
	
	BuyNowTypeToken(BuyNowClickListener listener) {
		super();
		this.listener = listener;
	}
}
