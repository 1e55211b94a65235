/*
 * Captures the generic type ArrayList<Coupon> in a TypeToken subclass so Gson can build a typed
 * coupon list.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

class CouponListTypeToken3 extends com.google.gson.reflect.TypeToken<ArrayList<Coupon>> {
    final CouponLoadThread3 thread;

    CouponListTypeToken3(CouponLoadThread3 thread) {
        this.thread = thread;
    }
}
