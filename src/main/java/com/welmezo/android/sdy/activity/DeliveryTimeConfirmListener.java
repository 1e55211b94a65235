/*
 * Confirm button that hands the picked time and the stored position back to the caller, then
 * closes the screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

final class DeliveryTimeConfirmListener implements View.OnClickListener {
	final ShoppingSelectDeliveryTime activity;
	DeliveryTimeConfirmListener(final ShoppingSelectDeliveryTime activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent resultData = new Intent();
		// The time is the text DeliveryTimeSelectListener last stored in the picker's tag; it is
		// null if the tag was never set.
		resultData.putExtra("time", (String)activity.timePicker.getTag());
		resultData.putExtra("position", activity.position);
		// The caller has to check for result code 100.
		activity.setResult(100, resultData);
		activity.finish();
	}
	
}
