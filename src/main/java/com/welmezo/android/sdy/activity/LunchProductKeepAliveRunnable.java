package com.welmezo.android.sdy.activity;

import android.os.SystemClock;

class LunchProductKeepAliveRunnable implements Runnable {

    final LunchProductActivity activity;

    LunchProductKeepAliveRunnable(LunchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while(true) {
            SystemClock.sleep(3000);
            activity.handler.sendEmptyMessage(0);
        }
    }

}
