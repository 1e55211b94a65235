/*
 * Gson type token for ArrayList<Coupon>, used to turn the couponList JSON array into typed coupon
 * objects.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

class CouponListType extends TypeToken<ArrayList<Coupon>> {
   final CouponLoadThread loader;

   CouponListType(CouponLoadThread couponLoadThread) {
      this.loader = couponLoadThread;
   }
}
