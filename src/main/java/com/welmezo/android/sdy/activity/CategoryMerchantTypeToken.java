/*
 * Gson type token for ArrayList<MerchantInfo>, used by the sort-tab listener to turn a cached JSON
 * page into merchants.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class CategoryMerchantTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<MerchantInfo>> {

	final CategoryTabClickListener listener;

	CategoryMerchantTypeToken(CategoryTabClickListener l) {
		listener = l;
	}
}
