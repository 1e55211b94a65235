package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

class CouponListTypeToken extends com.b.a.c.a_2<ArrayList<Coupon>>
{
	final CouponQueryThread thread;
	
	CouponListTypeToken(CouponQueryThread t)
	{
		thread = t;
	}

}
