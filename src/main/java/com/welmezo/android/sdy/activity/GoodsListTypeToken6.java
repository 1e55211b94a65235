/*
 * Captures the generic type List<Goods> so Gson can decode a goods JSON array into typed elements.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Goods;

import java.util.List;

class GoodsListTypeToken6 extends com.google.gson.reflect.TypeToken<List<Goods>> {
	
}
