// Stand-in for the Alipay SDK's PayTask: billing stand-in, Alipay is not reachable here, every payment answers "not paid" (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        // A fixed answer for any order, where the real PayTask runs an Alipay payment.
        return "resultStatus={6001};memo={stand-in: not paid};result={}";
    }
}
