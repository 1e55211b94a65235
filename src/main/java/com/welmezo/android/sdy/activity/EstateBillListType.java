package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.EstateBill;

import java.util.List;

// Carries the generic list type so Gson can deserialize the bill list.
class EstateBillListType extends TypeToken<List<EstateBill>> {

	/**
	 * Back-reference to the creating thread; getType() comes from the generic superclass
	 * List<EstateBill>, not from this field.
	 */
	final EstateBillLoadThread owner;

	EstateBillListType(EstateBillLoadThread estatebillloadthread) {
		super();
		owner = estatebillloadthread;
	}
}
