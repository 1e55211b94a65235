/*
 * Captures the generic type List<OrderGoodsBeanList> so Gson can decode the settlement JSON array
 * into typed elements.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.List;

class OrderGoodsListTypeToken2 extends com.google.gson.reflect.TypeToken<List<OrderGoodsBeanList>> {
	
}
