package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class MerchantListTypeToken2 extends com.b.a.c.a_2<ArrayList<MerchantInfo>> {

	final ShoppingSellerActivity activity;

	MerchantListTypeToken2(ShoppingSellerActivity a) {
		activity = a;
	}
}
