/*
 * Gson type token for an ArrayList of Order that keeps a reference to its bill query activity.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Order;

import java.util.ArrayList;

class OrderListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<Order>> {

	final BillQueryActivity activity;

	OrderListTypeToken3(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}
}
