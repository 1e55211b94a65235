package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class GoodsListTypeToken4 extends a_2<ArrayList<GoodsInfo>> {
	
	final TakeawayProductActivity activity;
	
	GoodsListTypeToken4(TakeawayProductActivity activity) {
		this.activity = activity;
	}
}
