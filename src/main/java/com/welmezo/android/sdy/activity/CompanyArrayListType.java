/*
 * Gson type token for ArrayList<ExpressCompany>, holding the generic type needed to deserialize a
 * JSON array into that list.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ExpressCompany;

import java.util.ArrayList;

class CompanyArrayListType extends TypeToken<ArrayList<ExpressCompany>>{
	final SelectCompanyActivity activity;
	CompanyArrayListType(final SelectCompanyActivity activity) {
		this.activity=activity;
	}
}
