/*
 * Switches the address screen to the receive-address tab: it highlights the second tab, greys the
 * first, clears useCommunityList, then reloads and redraws the receive list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.R;

class ReceiveAddressSecondTabClickListener implements OnClickListener {
	final SelectReceiveAddressActivity activity;

    ReceiveAddressSecondTabClickListener(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		if (activity.useCommunityList) {
			activity.confirmView.setTextColor(activity.getResources().getColor(R.color.white));
			activity.confirmView.setBackgroundColor(activity.getResources().getColor(R.color.bg_dpdeepred));
			
			activity.searchView.setTextColor(activity.getResources().getColor(R.color.font_grey));
			activity.searchView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
		// The flag is cleared before loading so that the 10018 refresh and item clicks use
		// receiveAddrs instead of addrInfos.
		activity.useCommunityList = false;
		activity.loadUserId();
		activity.loadReceiveAddrs();
		activity.refreshReceiveList();
	}
}
