/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<AddrInfo> survives erasure and
 * can be read with getType() when deserialising a JSON list.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.ArrayList;

class AddrInfoListTypeToken2 extends TypeToken<ArrayList<AddrInfo>> {
	final AddReceiveAddressActivity activity;

	AddrInfoListTypeToken2(final AddReceiveAddressActivity paramAddReceiveAddressActivity) {
		activity = paramAddReceiveAddressActivity;
	}
}
