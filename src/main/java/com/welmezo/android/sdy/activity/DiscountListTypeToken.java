/*
 * Gson type token for ArrayList<Discount>. DiscountListThread uses it to parse the server's
 * discount array.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Discount;

import java.util.ArrayList;

class DiscountListTypeToken extends TypeToken<ArrayList<Discount>>{
	
	final DiscountListThread thread;

	DiscountListTypeToken(DiscountListThread parent){
		super();
		thread = parent;
	}
}
