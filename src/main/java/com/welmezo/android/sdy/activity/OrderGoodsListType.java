package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.List;

class OrderGoodsListType
extends com.b.a.c.a_2<List<OrderGoodsBeanList>> {

	final QueryOrderInfoThread owner;

	OrderGoodsListType(final QueryOrderInfoThread owner) {
		super();
		this.owner = owner;
	}
}
