/*
 * Gson TypeToken subclass that captures ArrayList<OrderInfoList>, used by LoadTakeawayOrdersThread
 * to parse orderInfoList into the activity's orders.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.OrderInfoList;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<OrderInfoList>> {

	final LoadTakeawayOrdersThread owner;

	OrderListTypeToken(LoadTakeawayOrdersThread loadtakeawayorderthread) {
		owner = loadtakeawayorderthread;
	}
}
