/*
 * Carries the generic type ArrayList<InExpress> for Gson, because element types cannot be read
 * from a raw list class; the thread argument is only stored.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.InExpress;

import java.util.ArrayList;

class InExpressListType extends TypeToken<ArrayList<InExpress>> {

	final ExpressListLoadThread loadThread;
	
	InExpressListType(ExpressListLoadThread loadThread) {
		this.loadThread = loadThread;
	}
}
