/*
 * Gson type token for an ArrayList of Order. The refresh listener creates one when replaying a
 * cached page and is kept in the field.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Order;

import java.util.ArrayList;

class OrderPageTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Order>> {

	final OrderListRefreshListener activity;

	OrderPageTypeToken(OrderListRefreshListener orderListRefreshListener) {
		this.activity = orderListRefreshListener;
	}
}
