/*
 * Subclassing TypeToken keeps List<ReceiveAddrInfo> available at runtime so Gson can deserialize
 * the receive-address array into it.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrTypeToken extends TypeToken<List<ReceiveAddrInfo>> {
	final ReceiveAddrLoadThread owner;

	ReceiveAddrTypeToken(ReceiveAddrLoadThread thread) {
		this.owner = thread;
	}
}
