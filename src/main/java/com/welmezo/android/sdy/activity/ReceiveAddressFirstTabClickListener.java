/*
 * Switches the address screen to the community-address tab: it highlights the first tab, greys the
 * second, sets useCommunityList, then reloads and redraws the community list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.R;

class ReceiveAddressFirstTabClickListener implements OnClickListener {
	final SelectReceiveAddressActivity activity;

    ReceiveAddressFirstTabClickListener(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		if (! activity.useCommunityList) {
			activity.searchView.setTextColor(activity.getResources().getColor(R.color.white));
			activity.searchView.setBackgroundColor(activity.getResources().getColor(R.color.bg_dpdeepred));
			
			activity.confirmView.setTextColor(activity.getResources().getColor(R.color.font_grey));
			activity.confirmView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
		// The flag must be set before loading, since handler message 10018 and item clicks read it
		// to pick which list to use.
		activity.useCommunityList = true;
		activity.loadUserId();
		activity.loadAddrInfos();
		activity.refreshAddrList();
	}
}
