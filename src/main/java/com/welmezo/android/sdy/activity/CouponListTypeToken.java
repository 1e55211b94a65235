/*
 * Captures the type ArrayList of Coupon so Gson can deserialize the coupon array into typed
 * elements.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

class CouponListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Coupon>>
{
	final CouponQueryThread thread;
	
	CouponListTypeToken(CouponQueryThread t)
	{
		thread = t;
	}

}
