/*
 * Subclassing TypeToken keeps the generic type HashMap<String, Cart> at runtime, so getType() can
 * tell Gson to parse a JSON object into a map of carts.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken extends TypeToken<HashMap<String, Cart>> {
	final ShoppingHomeActivity activity;

	CartMapTypeToken(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}
	
}
