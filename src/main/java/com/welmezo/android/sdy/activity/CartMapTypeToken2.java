/*
 * Captures the generic type HashMap of String to Cart for Gson, which type erasure would otherwise
 * lose.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken2 extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> 
{
	final ShoppingProductActivity activity;
	
	CartMapTypeToken2(ShoppingProductActivity a)
	{
		activity = a;
	}
}
