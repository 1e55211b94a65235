/*
 * Finishes the password-type selection activity when clicked; no result is set and nothing else is
 * done.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PasswordTypeCancelClickListener implements OnClickListener {
	final SelectPasswordTypeActivity activity;

    PasswordTypeCancelClickListener(final SelectPasswordTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
