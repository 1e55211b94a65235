package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

class CouponListType extends a_2<ArrayList<Coupon>> {
   final CouponLoadThread loader;

   CouponListType(CouponLoadThread couponLoadThread) {
      this.loader = couponLoadThread;
   }
}
