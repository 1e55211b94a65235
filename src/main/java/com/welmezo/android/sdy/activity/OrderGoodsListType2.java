/*
 * Gson type token for ArrayList<OrderGoodsBeanList>; PropertyBillOrderLoader uses it to read the
 * orderGoodsBeanList array.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.ArrayList;

class OrderGoodsListType2 extends TypeToken<ArrayList<OrderGoodsBeanList>>
{
	final PropertyBillOrderLoader task;

	OrderGoodsListType2(PropertyBillOrderLoader propertybillorderloader)
	{
		task = propertybillorderloader;
	}
}
