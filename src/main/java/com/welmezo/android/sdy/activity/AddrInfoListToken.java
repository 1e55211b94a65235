/*
 * Captures the generic type ArrayList<AddrInfo> in a TypeToken subclass so Gson can rebuild the
 * saved address list with its element type.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.AddrInfo;

import java.util.ArrayList;

// 解析地址列表信息
class AddrInfoListToken extends com.google.gson.reflect.TypeToken<ArrayList<AddrInfo>> {
	private final SelectAddressActivity activity;

	AddrInfoListToken(SelectAddressActivity activity) {
		this.activity = activity;
	}
}
