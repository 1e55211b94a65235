/*
 * Turns "PAYEND" and "WEIXINPAY" broadcasts into handler messages 2000 and 2002 on
 * PaymentConfirmActivity's handler, so the follow-up runs in the handler rather than in the
 * receiver.
 */
package com.welmezo.android.sdy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {
    final PaymentConfirmActivity activity;

    PayResultReceiver(PaymentConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two checks are independent; any other action sends no message.
        if (intent.getAction().equals("PAYEND")) {
            activity.handler.sendEmptyMessage(2000);
        }
        if (intent.getAction().equals("WEIXINPAY")) {
            activity.handler.sendEmptyMessage(2002);
        }
    }
}
