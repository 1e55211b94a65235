/*
 * Submit button handler that passes the click to the refund activity's submitRefund method.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 提交退款按钮监听器 */
class RefundActionListener implements OnClickListener {

    final TakeawayRefundActivity activity;
    
    RefundActionListener(TakeawayRefundActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.submitRefund();
    }

}
