/*
 * Captures HashMap<String, Cart> so Gson can parse the saved cart map; it holds the product detail
 * activity that creates it.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken8 extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {
	final ProductDetailActivity activity; 
	
	CartMapTypeToken8(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}
}
