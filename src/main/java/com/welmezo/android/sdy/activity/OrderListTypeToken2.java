/*
 * Gson type token capturing List<Order>, used by the order query thread to parse the order list.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Order;

import java.util.List;

class OrderListTypeToken2 extends TypeToken<List<Order>>{

	final QueryOrdersThread2 o;
	
	OrderListTypeToken2(QueryOrdersThread2 o){
		this.o = o;
	}
}
