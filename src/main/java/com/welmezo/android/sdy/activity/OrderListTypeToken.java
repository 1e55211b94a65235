package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.OrderInfoList;

import java.util.ArrayList;

class OrderListTypeToken extends a_2<ArrayList<OrderInfoList>> {

	final LoadTakeawayOrdersThread owner;

	OrderListTypeToken(LoadTakeawayOrdersThread loadtakeawayorderthread) {
		owner = loadtakeawayorderthread;
	}
}
