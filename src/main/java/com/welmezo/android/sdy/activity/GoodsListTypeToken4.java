/*
 * Gson type token for ArrayList<GoodsInfo>, so a goods list can be deserialized with its element
 * type; it keeps the creating TakeawayProductActivity.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class GoodsListTypeToken4 extends TypeToken<ArrayList<GoodsInfo>> {
	
	final TakeawayProductActivity activity;
	
	GoodsListTypeToken4(TakeawayProductActivity activity) {
		this.activity = activity;
	}
}
