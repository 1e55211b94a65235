package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.List;

/**
 * Gson type token for a list of OrderGoodsBeanList, used to parse the orderGoodsBeanList array of
 * an order reply.
 */
class OrderGoodsListType
extends com.google.gson.reflect.TypeToken<List<OrderGoodsBeanList>> {

	final QueryOrderInfoThread owner;

	OrderGoodsListType(final QueryOrderInfoThread owner) {
		super();
		this.owner = owner;
	}
}
