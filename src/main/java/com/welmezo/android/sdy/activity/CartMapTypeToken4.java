/*
 * Gson type token for HashMap<String, Cart>, so JSON maps deserialize into typed Cart values.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken4 extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {

	final ShoppingSellerActivity activity;

	CartMapTypeToken4(ShoppingSellerActivity a) {
		activity = a;
	}
}
