package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.SpecialGoods;

import java.util.ArrayList;

class SpecialGoodsListTypeToken extends a_2<ArrayList<SpecialGoods>> {
	final SpecialGoodsLoadThread owner;

	SpecialGoodsListTypeToken(final SpecialGoodsLoadThread specialGoodsLoadThread) {
		owner = specialGoodsLoadThread;
	}
	
}
