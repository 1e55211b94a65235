package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.Goods;

import java.util.List;

class GoodsListTypeToken3 extends a_2<List<Goods>> {

	final LoadOrderDetailThread owner;

	GoodsListTypeToken3(LoadOrderDetailThread loadorderdetailthread) {
		owner = loadorderdetailthread;
	}
}
