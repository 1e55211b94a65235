/*
 * Gson TypeToken subclass that captures List<Merchant> for MerchantLoadThread to deserialise the
 * "merchants" array.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Merchant;

import java.util.List;

class MerchantListTypeToken4 extends TypeToken<List<Merchant>> {
	final MerchantLoadThread loader;

	MerchantListTypeToken4(final MerchantLoadThread paramMerchantLoadThread) {
		loader = paramMerchantLoadThread;
	}
}
