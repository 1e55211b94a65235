/*
 * Gson type token for ArrayList<MerchantInfo> held by ShoppingSellerActivity, used to parse JSON
 * arrays into MerchantInfo objects.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class MerchantListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<MerchantInfo>> {

	final ShoppingSellerActivity activity;

	MerchantListTypeToken2(ShoppingSellerActivity a) {
		activity = a;
	}
}
