/*
 * Gson TypeToken subclass capturing List<OutExpressCompany>, used by FetchCompanyListThread to
 * parse the company array.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OutExpressCompany;

import java.util.List;

class CompanyListType2 extends com.google.gson.reflect.TypeToken<List<OutExpressCompany>> {
	final FetchCompanyListThread thread;

	CompanyListType2(FetchCompanyListThread outer) {
		thread = outer;
	}
}
