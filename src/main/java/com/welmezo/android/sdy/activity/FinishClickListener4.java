/*
 * Closes the takeaway seller list screen on tap by finishing the activity held in the field.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener
{
	TakeawaySellerActivity activity;
	FinishClickListener4(TakeawaySellerActivity takeawaySellerActivity)
	{
		this.activity = takeawaySellerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
