/*
 * Gson type token for HashMap<String,Goods>, used to parse a JSON object into goods keyed by
 * string.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Goods;

import java.util.HashMap;

class GoodsMapTypeToken extends TypeToken<HashMap<String,Goods>>{
	
	final LaundryCartActivity activity;

	GoodsMapTypeToken(LaundryCartActivity parent){
		super();
		activity = parent;
	}
}
