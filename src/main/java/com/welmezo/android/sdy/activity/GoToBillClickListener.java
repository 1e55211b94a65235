/*
 * Leaves the product screen for TakeawayBillActivity and finishes this activity so back does not
 * return to it; unlike the cart listeners, it does not call saveCart.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GoToBillClickListener implements OnClickListener {
	final TakeawayProductActivity activity;
	
	GoToBillClickListener(TakeawayProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TakeawayBillActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
