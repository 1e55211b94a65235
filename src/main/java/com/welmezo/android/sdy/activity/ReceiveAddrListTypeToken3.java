/*
 * Gson type token for List<ReceiveAddrInfo>. It keeps the generic element type available at
 * runtime for parsing.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrListTypeToken3 extends TypeToken<List<ReceiveAddrInfo>>{
	
	final LaundryCartActivity activity;

	ReceiveAddrListTypeToken3(LaundryCartActivity parent){
		super();
		activity = parent;
	}
}
