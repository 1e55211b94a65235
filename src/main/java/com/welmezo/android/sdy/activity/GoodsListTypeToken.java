/*
 * Captures the type ArrayList of GoodsInfo for Gson, holding a reference to the activity that
 * creates it.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class GoodsListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<GoodsInfo>>
{
	final ShoppingProductActivity activity;
	
	GoodsListTypeToken(ShoppingProductActivity a)
	{
		activity = a;
	}
}
