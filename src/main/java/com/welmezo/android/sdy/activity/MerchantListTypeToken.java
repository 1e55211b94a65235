/*
 * Gson type token for ArrayList<MerchantInfo> tied to ShoppingSellerActivity, so a JSON array
 * parses into MerchantInfo objects.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class MerchantListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<MerchantInfo>> {

	final ShoppingSellerActivity activity;
	
	MerchantListTypeToken(ShoppingSellerActivity a) {
		activity = a;
	}
}
