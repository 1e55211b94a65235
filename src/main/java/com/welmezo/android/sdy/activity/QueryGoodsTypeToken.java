/*
 * Captures ArrayList of GoodsInfo so Gson can parse the goods array in QueryGoodsThread.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class QueryGoodsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<GoodsInfo>>
{
	final QueryGoodsThread thread;
	
	QueryGoodsTypeToken(QueryGoodsThread t)
	{
		thread = t;
	}
}
