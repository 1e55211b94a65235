/*
 * Gson type token capturing HashMap<String, Cart>, so the generic map type is kept for
 * deserializing; the activity reference is only stored.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

final class CartMapTypeToken3 extends TypeToken<HashMap<String, Cart>> {
	final ShoppingProductSdymallActivity activity;
	CartMapTypeToken3(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
}
