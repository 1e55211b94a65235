/*
 * Gson type token that captures the generic type List<AddrInfo>, so JSON arrays can be parsed into
 * a list of addresses.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

class AddrListAltTypeToken extends TypeToken<List<AddrInfo>>{
	
	final LaundryCartActivity activity;

	AddrListAltTypeToken(LaundryCartActivity parent){
		super();
		activity = parent;
	}
}
