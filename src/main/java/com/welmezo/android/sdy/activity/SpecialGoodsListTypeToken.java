/*
 * Subclassing TypeToken keeps ArrayList<SpecialGoods> as a runtime generic type, so
 * SpecialGoodsLoadThread can have Gson parse the special goods array into that list.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.SpecialGoods;

import java.util.ArrayList;

class SpecialGoodsListTypeToken extends TypeToken<ArrayList<SpecialGoods>> {
	final SpecialGoodsLoadThread owner;

	SpecialGoodsListTypeToken(final SpecialGoodsLoadThread specialGoodsLoadThread) {
		owner = specialGoodsLoadThread;
	}
	
}
