/*
 * Opens GetVerificationActivity from PaymentPwdSetupActivity with verification_type 1, the user's
 * id and nickname. Request code 1000 returns the result to the setup activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class VerificationStartListener implements View.OnClickListener{
    final PaymentPwdSetupActivity activity;

    VerificationStartListener(PaymentPwdSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent applyIntent = new Intent(activity, GetVerificationActivity.class);
        applyIntent.putExtra("verification_type", 1);
        applyIntent.putExtra("id", activity.userId);
        applyIntent.putExtra("nickname", activity.nickName);
        activity.startActivityForResult(applyIntent, 1000);
    }
}
