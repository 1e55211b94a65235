package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Goods;

import java.util.List;

/**
 * Gson type token that keeps the generic type List of Goods, used to parse an order's goods array.
 */
class GoodsListType
extends com.google.gson.reflect.TypeToken<List<Goods>> {

	final QueryOrderInfoThread owner;

	GoodsListType(final QueryOrderInfoThread owner) {
		super();
		this.owner = owner;
	}
}
