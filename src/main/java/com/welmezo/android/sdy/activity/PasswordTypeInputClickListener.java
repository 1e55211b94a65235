/*
 * Opens input-password setup with extra pwd_type set to 1 when defaultPwdInd is "Y"; otherwise it
 * asks for the default password first.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import org.apache.commons.lang3.StringUtils;

class PasswordTypeInputClickListener implements OnClickListener {
	final SelectPasswordTypeActivity activity;

    PasswordTypeInputClickListener(final SelectPasswordTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		// load the user info
		activity.loadUserInfo();

		if (StringUtils.equals("Y", activity.defaultPwdInd)) {
			Intent intent = new Intent(activity, InputPwdSetupActivity.class);
			intent.putExtra("pwd_type", 1);
			activity.startActivity(intent);
		} else {
			// the default password is not set, should set first
			activity.pendingAction = 2;
			// pendingAction 2 separates this button from the gesture button's 1 when both reach
			// the shared openPasswordInput call.
			activity.openPasswordInput();			
		}		
	}
}
