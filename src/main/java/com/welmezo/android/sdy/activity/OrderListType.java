/*
 * Gson TypeToken subclass capturing ArrayList<OrderInfoList>, used by LoadOrdersThread to parse
 * orderInfoList.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OrderInfoList;

import java.util.ArrayList;

class OrderListType extends com.google.gson.reflect.TypeToken<ArrayList<OrderInfoList>> {
	final LoadOrdersThread thread;

	OrderListType(LoadOrdersThread outer) {
		thread = outer;
	}
}
