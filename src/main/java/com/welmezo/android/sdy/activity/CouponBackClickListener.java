/*
 * Closes the coupon screen when the back control is tapped, by finishing the MyCouponActivity
 * passed in at construction.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

/**
 * 返回按钮点击事件监听器
 */
class CouponBackClickListener implements View.OnClickListener{
    final MyCouponActivity couponActivity;

    CouponBackClickListener(MyCouponActivity activity) {
        couponActivity = activity;
    }

    @Override
    public void onClick(View v) {
        couponActivity.finish();
    }

}
