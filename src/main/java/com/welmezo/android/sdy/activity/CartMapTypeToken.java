package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken extends a_2<HashMap<String, Cart>> {
	final ShoppingHomeActivity activity;

	CartMapTypeToken(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}
	
}
