/*
 * Gson TypeToken subclass that captures List<Goods>, so LoadOrderDetailThread can deserialize the
 * goodsList array with its element type.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Goods;

import java.util.List;

class GoodsListTypeToken3 extends TypeToken<List<Goods>> {

	final LoadOrderDetailThread owner;

	GoodsListTypeToken3(LoadOrderDetailThread loadorderdetailthread) {
		owner = loadorderdetailthread;
	}
}
