package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class GoodsListTypeToken extends com.b.a.c.a_2<ArrayList<GoodsInfo>>
{
	final ShoppingProductActivity activity;
	
	GoodsListTypeToken(ShoppingProductActivity a)
	{
		activity = a;
	}
}
