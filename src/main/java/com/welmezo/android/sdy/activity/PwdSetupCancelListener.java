/*
 * Closes PaymentPwdSetupActivity when its cancel control is tapped, without submitting anything
 * typed.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PwdSetupCancelListener implements View.OnClickListener{
    final PaymentPwdSetupActivity activity;

    PwdSetupCancelListener(PaymentPwdSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
