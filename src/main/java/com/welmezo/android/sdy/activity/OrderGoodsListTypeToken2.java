package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.List;

class OrderGoodsListTypeToken2 extends com.b.a.c.a_2<List<OrderGoodsBeanList>> {
	
}
