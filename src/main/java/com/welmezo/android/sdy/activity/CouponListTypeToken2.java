/*
 * Captures the generic type ArrayList<Coupon> so Gson can turn the couponList JSON array into
 * Coupon objects.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

class CouponListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<Coupon>> {
    final CouponLoadThread2 loadThread;

    CouponListTypeToken2(final CouponLoadThread2 loadThread) {
        this.loadThread = loadThread;
    }
}
