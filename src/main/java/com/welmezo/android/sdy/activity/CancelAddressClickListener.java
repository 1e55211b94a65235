/*
 * Closes the add-address screen on tap, setting no result in this code.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CancelAddressClickListener implements View.OnClickListener
{
	WXAddAddressActivity activity;
	CancelAddressClickListener(WXAddAddressActivity wxAddAddressActivity)
	{
		this.activity = wxAddAddressActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
