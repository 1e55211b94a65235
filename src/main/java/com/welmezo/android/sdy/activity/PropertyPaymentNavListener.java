/*
 * Starts PropertyPaymentActivity without finishing PropertyManagementActivity, so back returns to
 * it, unlike the home and myself tabs.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class PropertyPaymentNavListener implements android.view.View.OnClickListener {

	final PropertyManagementActivity activity;

	PropertyPaymentNavListener(PropertyManagementActivity propertymanagementactivity) {
		activity = propertymanagementactivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, PropertyPaymentActivity.class);
		activity.startActivity(intent);
	}
}
