/*
 * Gson type token for HashMap<String, Cart>, used to deserialize a map of carts; it keeps the
 * creating TakeawayProductActivity.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken6 extends TypeToken<HashMap<String, Cart>> {
	
	final TakeawayProductActivity activity;
	
	CartMapTypeToken6(TakeawayProductActivity activity) {
		this.activity = activity;
	}
}
