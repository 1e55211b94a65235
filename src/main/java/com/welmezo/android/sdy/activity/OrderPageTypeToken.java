package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Order;

import java.util.ArrayList;

class OrderPageTypeToken extends com.b.a.c.a_2<ArrayList<Order>> {

	final OrderListRefreshListener activity;

	OrderPageTypeToken(OrderListRefreshListener orderListRefreshListener) {
		this.activity = orderListRefreshListener;
	}
}
