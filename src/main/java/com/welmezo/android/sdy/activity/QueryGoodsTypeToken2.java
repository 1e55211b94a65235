/*
 * Gson type token for ArrayList<GoodsInfo> that GoodsQueryThread uses to parse the goods array.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

final class QueryGoodsTypeToken2 extends TypeToken<ArrayList<GoodsInfo>> {
	final GoodsQueryThread query;
	QueryGoodsTypeToken2(final GoodsQueryThread query) {
		this.query = query;
	}
	
}
