/*
 * Gson type token for HashMap<String, Goods>, letting Gson restore the map's element type that
 * erasure would otherwise lose.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Goods;

import java.util.HashMap;

class GoodsMapTypeToken2 extends com.google.gson.reflect.TypeToken<HashMap<String, Goods>> {

	final LaundryNewHomeActivity activity;
	
	GoodsMapTypeToken2(LaundryNewHomeActivity activity) {
		this.activity = activity;
	}
}
