/*
 * Timer task that posts message 2000 to the seller activity's handler, which dismisses the
 * distance popup on the main thread if it is showing.
 */
package com.welmezo.android.sdy.activity;

import java.util.TimerTask;

/** 定时通知页面关闭弹出框 */
class LocationTimeoutTask extends TimerTask {

    final TakeawaySellerActivity activity;
    
    LocationTimeoutTask(TakeawaySellerActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.handler.sendEmptyMessage(2000);
    }
    
}
