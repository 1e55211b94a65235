/*
 * Stores each time picked in the TimePicker as the picker's own tag, which is where
 * DeliveryTimeConfirmListener reads it on confirm.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.view.TimePicker;

final class DeliveryTimeSelectListener implements TimePicker.onSelectListener {
	final ShoppingSelectDeliveryTime activity;
	DeliveryTimeSelectListener(final ShoppingSelectDeliveryTime activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelect(String text) {
		activity.timePicker.setTag(text);
	}
	
}
