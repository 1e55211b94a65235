/*
 * Cancel button handler that finishes the delivery-time screen without setting a result, so no
 * time is returned to the caller.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 时间选择取消监听器 */
class TimeSelectCancelListener implements OnClickListener {

    final TakeawaySelectDeliveryTime activity;
    
    TimeSelectCancelListener(TakeawaySelectDeliveryTime activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
