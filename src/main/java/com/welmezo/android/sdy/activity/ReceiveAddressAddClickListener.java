/*
 * Starts the add-address screen for the current tab: AddAddressActivity while useCommunityList is
 * true, AddReceiveAddressActivity otherwise. It uses startActivity without a request code, so no
 * result comes back here.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ReceiveAddressAddClickListener implements OnClickListener {
	final SelectReceiveAddressActivity activity;

    ReceiveAddressAddClickListener(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		Intent intent;
		if (activity.useCommunityList) {
			intent = new Intent(activity, AddAddressActivity.class);
		} else {		
			intent = new Intent(activity, AddReceiveAddressActivity.class);
		}
		activity.startActivity(intent);
	}
}
