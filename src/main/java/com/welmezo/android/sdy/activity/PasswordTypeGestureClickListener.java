/*
 * Opens gesture-password setup when defaultPwdInd is "Y"; otherwise it asks for the default
 * password first.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import org.apache.commons.lang3.StringUtils;

class PasswordTypeGestureClickListener implements OnClickListener {
	final SelectPasswordTypeActivity activity;

    PasswordTypeGestureClickListener(final SelectPasswordTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		// load the user info
		activity.loadUserInfo();
		
		if (StringUtils.equals("Y", activity.defaultPwdInd)) {
			Intent intent = new Intent(activity, GesturePwdSetupActivity.class);
			activity.startActivity(intent);
		} else {
			// the default password is not set, should set first
			activity.pendingAction = 1;
			// pendingAction is set before openPasswordInput is called; the input-password button
			// stores 2 instead, so the value tells the two buttons apart.
			activity.openPasswordInput();
		}
	}
}
