package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class MerchantListTypeToken extends com.b.a.c.a_2<ArrayList<MerchantInfo>> {

	final ShoppingSellerActivity activity;
	
	MerchantListTypeToken(ShoppingSellerActivity a) {
		activity = a;
	}
}
