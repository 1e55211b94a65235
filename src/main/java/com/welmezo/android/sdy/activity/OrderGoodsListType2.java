package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.ArrayList;

class OrderGoodsListType2 extends a_2<ArrayList<OrderGoodsBeanList>>
{
	final PropertyBillOrderLoader task;

	OrderGoodsListType2(PropertyBillOrderLoader propertybillorderloader)
	{
		task = propertybillorderloader;
	}
}
