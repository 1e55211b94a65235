/*
 * Opens the takeaway cart screen on tap with a plain intent that carries no extras, started from
 * the seller list activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class OpenCartClickListener2 implements View.OnClickListener
{
	TakeawaySellerActivity activity;
	OpenCartClickListener2(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TakeawayCartActivity.class);
		activity.startActivity(intent);
	}
}
