/*
 * Gson type token for ArrayList<MerchantInfo>, used by the paged merchant query to parse each
 * fetched page.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class PagedMerchantTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<MerchantInfo>> {

	final MerchantQueryThread thread;

	PagedMerchantTypeToken(MerchantQueryThread t) {
		thread = t;
	}
}
