/*
 * Gson type token that captures ArrayList<AddrInfo> so an address list can be deserialized with
 * its element type; it also keeps a reference to the add-address activity.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.ArrayList;

class AddrInfoListTypeToken extends TypeToken<ArrayList<AddrInfo>>{

	final AddAddressActivity activity;
	
	AddrInfoListTypeToken(AddAddressActivity a){
		this.activity = a;
	}
}
