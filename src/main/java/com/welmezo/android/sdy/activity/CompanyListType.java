/*
 * Gson type token for List<ExpressCompany>, used by CompanyLoadThread to turn the expComList array
 * into company objects.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ExpressCompany;

import java.util.List;

class CompanyListType extends TypeToken<List<ExpressCompany>> {
	final CompanyLoadThread parent;

	CompanyListType(final CompanyLoadThread parent) {
		this.parent = parent;
	}

}
