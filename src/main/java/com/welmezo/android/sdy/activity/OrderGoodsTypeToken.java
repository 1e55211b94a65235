/*
 * Gson type token for List<OrderGoodsBeanList>, which keeps the element type when the order's
 * goods beans are deserialised.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.List;

class OrderGoodsTypeToken extends com.google.gson.reflect.TypeToken<List<OrderGoodsBeanList>> {

	final OrderInfoLoadThread parent;
	
	OrderGoodsTypeToken(OrderInfoLoadThread parent) {
		this.parent = parent;
	}
}
