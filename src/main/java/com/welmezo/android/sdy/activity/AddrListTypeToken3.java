/*
 * Gson type token for List<AddrInfo>. The subclass keeps the generic element type at runtime,
 * which a plain class literal would lose.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

class AddrListTypeToken3 extends TypeToken<List<AddrInfo>>{
	
	final LaundryCartActivity activity;

	AddrListTypeToken3(LaundryCartActivity parent){
		super();
		activity = parent;
	}
}
