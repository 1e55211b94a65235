package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

/**
 * 收货地址列表
 */
class AddrListTypeToken2 extends a_2<List<AddrInfo>> {
	
	final TakeawayConfirmActivity activity;
	
	AddrListTypeToken2(TakeawayConfirmActivity activity) {
		this.activity = activity;
	}
}
