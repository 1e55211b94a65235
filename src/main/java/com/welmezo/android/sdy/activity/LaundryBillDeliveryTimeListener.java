/*
 * Handles a pick in the delivery-time dialog, and the activity's deliveryMode decides the action.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class LaundryBillDeliveryTimeListener implements DialogInterface.OnClickListener {

	final LaundryBillActivity activity;

	LaundryBillDeliveryTimeListener(final LaundryBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		// Mode 0 reloads bills for the chosen slot. In any other mode, index 0 calls
		// changeOrderStatus(true, "") and any other index passes that slot; for example, index 2
		// passes timeSlots[2].
		if (activity.deliveryMode == 0) {
			activity.loadBills(activity.timeSlots[index]);
		} else {
			if (index == 0)
				activity.changeOrderStatus(true, "");
			else
				activity.changeOrderStatus(false, activity.timeSlots[index]);
		}
	}
}
