/*
 * Gson type token describing List<AddrInfo>, so a list of delivery addresses can be deserialized
 * with its element type; it keeps the creating TakeawayConfirmActivity.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

/**
 * 收货地址列表
 */
class AddrListTypeToken2 extends TypeToken<List<AddrInfo>> {
	
	final TakeawayConfirmActivity activity;
	
	AddrListTypeToken2(TakeawayConfirmActivity activity) {
		this.activity = activity;
	}
}
