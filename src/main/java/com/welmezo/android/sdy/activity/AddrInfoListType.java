/*
 * Gson TypeToken subclass whose getType() yields List<AddrInfo>, so Gson can build a typed list
 * from a JSON array.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

class AddrInfoListType extends com.google.gson.reflect.TypeToken<List<AddrInfo>> {
	final SendExpressSecondActivity activity;

	AddrInfoListType(SendExpressSecondActivity activity) {
		this.activity = activity;
	}
}
