/*
 * Starts payment-password setup directly on click; unlike the gesture and input buttons, it
 * neither reloads user info nor checks defaultPwdInd.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PasswordTypePaymentClickListener implements OnClickListener {
	final SelectPasswordTypeActivity activity;

    PasswordTypePaymentClickListener(final SelectPasswordTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PaymentPwdSetupActivity.class);
		activity.startActivity(intent);
	}
}
