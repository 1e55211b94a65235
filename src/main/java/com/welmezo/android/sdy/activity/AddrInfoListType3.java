/*
 * Gson TypeToken that captures the generic type ArrayList<AddrInfo>, so a JSON address list can be
 * parsed into that list type.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.AddrInfo;

import java.util.ArrayList;

// 解析收件地址列表信息
class AddrInfoListType3 extends com.google.gson.reflect.TypeToken<ArrayList<AddrInfo>> {
	private final EditAddressActivity activity;

	AddrInfoListType3(EditAddressActivity activity) {
		this.activity = activity;
	}
}
