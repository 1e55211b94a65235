/*
 * Gson type token for ArrayList<MerchantInfo>, so the all-merchants query can parse its JSON array
 * into MerchantInfo objects.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class AllMerchantsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<MerchantInfo>> {

	final AllMerchantsQueryThread thread;

	AllMerchantsTypeToken(AllMerchantsQueryThread t) {
		thread = t;
	}
}
