package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class QueryGoodsTypeToken3 extends a_2<ArrayList<GoodsInfo>> {
	
	final QueryGoodsThread2 owner;
	
	QueryGoodsTypeToken3(QueryGoodsThread2 owner) {
		this.owner = owner;
	}
}
