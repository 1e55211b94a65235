/*
 * Opens the community picker from the add-address screen on tap.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class SelectCommunityClickListener implements View.OnClickListener
{
	WXAddAddressActivity activity;
	SelectCommunityClickListener(WXAddAddressActivity wxAddAddressActivity)
	{
		this.activity = wxAddAddressActivity;
	}

	@Override
	public void onClick(View v) {
		Intent selectCommunityIntent = new Intent(activity, AddrSelectCommunityActivity.class);
		// The pick comes back to the activity's onActivityResult with request code 200.
		activity.startActivityForResult(selectCommunityIntent, 200);//AddrSelectCommunityActivity
	}
}
