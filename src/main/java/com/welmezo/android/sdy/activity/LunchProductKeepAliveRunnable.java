/*
 * Loop meant for a background thread. It posts message 0 to the activity handler every 3000 ms
 * until the activity is finishing, and the second check after each sleep stops it from posting
 * once finishing has begun.
 */
package com.welmezo.android.sdy.activity;

import android.os.SystemClock;

class LunchProductKeepAliveRunnable implements Runnable {

    final LunchProductActivity activity;

    LunchProductKeepAliveRunnable(LunchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while(!activity.isFinishing()) {
            SystemClock.sleep(3000);
            if (activity.isFinishing()) {
                break;
            }
            activity.handler.sendEmptyMessage(0);
        }
    }

}
