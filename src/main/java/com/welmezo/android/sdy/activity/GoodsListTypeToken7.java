/*
 * Gson type token for List<Goods>; as a subclass it keeps the generic argument, which Gson reads
 * when deserialising the order's goodsList.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Goods;

import java.util.List;

class GoodsListTypeToken7 extends com.google.gson.reflect.TypeToken<List<Goods>> {

	final OrderInfoLoadThread parent;
	
	GoodsListTypeToken7(OrderInfoLoadThread parent) {
		this.parent = parent;
	}
}
