/*
 * Subclassing TypeToken captures the generic type HashMap<String, Cart>, so Gson can rebuild a
 * keyed cart map from JSON.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {
	final TakeawayCartActivity activity;

	CartMapToken(TakeawayCartActivity mainactivity) {
		super();

		this.activity = mainactivity;
	}
}
