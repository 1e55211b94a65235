/*
 * Gson type token for ArrayList<MerchantInfo>, used by the pull-up handler to parse a cached
 * merchant page.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class MerchantPageTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<MerchantInfo>> {

	final MerchantRefreshListener listener;

	MerchantPageTypeToken(MerchantRefreshListener l) {
		listener = l;
	}
}
