/*
 * Gson type token for ArrayList<GoodsInfo>, created inside QueryGoodsThread2, which it keeps as
 * its owner.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class QueryGoodsTypeToken3 extends TypeToken<ArrayList<GoodsInfo>> {
	
	final QueryGoodsThread2 owner;
	
	QueryGoodsTypeToken3(QueryGoodsThread2 owner) {
		this.owner = owner;
	}
}
