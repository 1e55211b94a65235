package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 关闭页面 */
class RefundCloseListener implements OnClickListener {

    final TakeawayRefundActivity activity;
    
    RefundCloseListener(TakeawayRefundActivity activity){
        this.activity = activity;
    }
    
    /**
     * Leaves the refund page without submitting anything.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
