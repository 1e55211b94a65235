/*
 * Captures List<Merchant> as a runtime Type so StoresLoadThread can have Gson parse the merchants
 * array into typed objects.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Merchant;

import java.util.List;

class StoreListTypeToken extends TypeToken<List<Merchant>> {
	final StoresLoadThread loader;

	StoreListTypeToken(final StoresLoadThread paramStoresLoadThread) {
		loader = paramStoresLoadThread;
	}
}
