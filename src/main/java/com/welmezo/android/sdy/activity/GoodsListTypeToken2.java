/*
 * Gson type token capturing ArrayList<GoodsInfo> so the element type is kept for deserializing;
 * the activity reference is only stored.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

final class GoodsListTypeToken2 extends TypeToken<ArrayList<GoodsInfo>> {
	final ShoppingProductSdymallActivity activity;
	GoodsListTypeToken2(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
}
