/*
 * Gson type token that captures HashMap<String, Goods>, so the generic cart map type survives
 * erasure during JSON conversion.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Goods;

import java.util.HashMap;

class LaundryHomeCartTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Goods>> {

	final LaundryHomeActivity activity;

	LaundryHomeCartTypeToken(LaundryHomeActivity activity) {
		this.activity = activity;
	}
}
