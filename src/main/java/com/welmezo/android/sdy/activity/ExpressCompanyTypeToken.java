/*
 * Subclassing TypeToken keeps ArrayList<OutExpressCompany> available at runtime so Gson can
 * deserialize a company list into exactly that type.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.OutExpressCompany;

import java.util.ArrayList;

class ExpressCompanyTypeToken extends TypeToken<ArrayList<OutExpressCompany>> {
	final SendExpressFirstActivity activity;
	
	ExpressCompanyTypeToken(SendExpressFirstActivity act) {
		this.activity = act;
	}
}
