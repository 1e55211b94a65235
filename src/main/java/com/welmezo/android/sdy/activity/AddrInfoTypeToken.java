/*
 * Subclassing TypeToken keeps List<AddrInfo> available at runtime so Gson can deserialize into
 * that list type.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

class AddrInfoTypeToken extends TypeToken<List<AddrInfo>> {
	final AddrInfoLoadThread owner;

	AddrInfoTypeToken(AddrInfoLoadThread thread) {
		this.owner = thread;
	}
}
