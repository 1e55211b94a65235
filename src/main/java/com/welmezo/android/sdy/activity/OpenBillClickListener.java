/*
 * Opens the takeaway bill screen on tap with a plain intent that carries no extras, started from
 * the seller list activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class OpenBillClickListener implements View.OnClickListener
{
	TakeawaySellerActivity activity;
	OpenBillClickListener(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TakeawayBillActivity.class);
		activity.startActivity(intent);
	}
}
