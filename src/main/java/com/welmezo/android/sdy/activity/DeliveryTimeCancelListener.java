/*
 * Cancel button for the delivery time screen; it finishes the activity without calling setResult.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

final class DeliveryTimeCancelListener implements View.OnClickListener {
	final ShoppingSelectDeliveryTime activity;
	DeliveryTimeCancelListener(final ShoppingSelectDeliveryTime activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
