package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken6 extends a_2<HashMap<String, Cart>> {
	
	final TakeawayProductActivity activity;
	
	CartMapTypeToken6(TakeawayProductActivity activity) {
		this.activity = activity;
	}
}
