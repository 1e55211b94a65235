/*
 * Gson TypeToken subclass that captures ArrayList<ReceiveAddrInfo> as a generic type, so a JSON
 * array can be parsed into a list of addresses.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.ArrayList;

class ReceiveAddrListTypeToken2 extends TypeToken<ArrayList<ReceiveAddrInfo>> {
	final EditReceiveAddressActivity activity;

	ReceiveAddrListTypeToken2(EditReceiveAddressActivity activity) {
		this.activity = activity;
	}
}
